package u2;

/**
 * Holds four fixed strings, in order: standard, accelerate, decelerate, linear.
 */
public final class a_2 {
    public static final String[] a = {"standard", "accelerate", "decelerate", "linear"};
}
