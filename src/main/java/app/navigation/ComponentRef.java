package app.navigation;

/**
 * Holds the singleton component returned by SingletonComponent.b.
 */
public final class ComponentRef {
    public final SingletonComponent singleton;

    public ComponentRef(SingletonComponent singleton) {
        this.singleton = singleton;
    }
}
