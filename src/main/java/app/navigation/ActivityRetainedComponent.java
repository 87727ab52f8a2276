package app.navigation;

import app.viewmodel.CloseableRegistry;

/**
 * Component retained with the activity. It supplies registries and a holder that refers to itself.
 */
public final class ActivityRetainedComponent extends ServiceComponentBase {
    public static final class CloseableRegistryProvider<T> implements xa.a_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call creates a new, empty registry.
            return (T) (new CloseableRegistry());
        }
    }

    public final SingletonComponent singleton;
    public final ActivityRetainedComponent self;

    public final xa.a_2<oa.a_2> closeableRegistryProvider;

    public ActivityRetainedComponent(SingletonComponent singleton) {
        this.self = this;
        this.singleton = singleton;
        this.closeableRegistryProvider = wa.a_2.a(new CloseableRegistryProvider<>());
    }

    @Override
    public final oa.a_2 b() {
        return closeableRegistryProvider.get();
    }

    @Override
    public final ComponentHolder a() {
        // The holder refers to this same component, not a copy.
        return new ComponentHolder(singleton, self);
    }
}
