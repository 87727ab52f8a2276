/*
 * Declares a resolver that returns the value of a given Supplier, a nested single-method
 * interface.
 */
package di.provider;

public interface DependencyResolver {
    <T> T provide(Supplier<T> supplier);

    interface Supplier<T> {
        T get();
    }
}
