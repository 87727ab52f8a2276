package app.navigation;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Component retained with the activity. It supplies registries and a holder that refers to itself.
 */
public final class ActivityRetainedComponent extends ServiceComponentBase {
    public static final class CloseableRegistryProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call creates a new, empty registry.
            return (T) (new RetainedLifecycleImpl());
        }
    }

    public final SingletonComponent singleton;
    public final ActivityRetainedComponent self;

    public final Provider<ActivityRetainedLifecycle> closeableRegistryProvider;

    public ActivityRetainedComponent(SingletonComponent singleton) {
        this.self = this;
        this.singleton = singleton;
        this.closeableRegistryProvider = DoubleCheck.provider(new CloseableRegistryProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return closeableRegistryProvider.get();
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        // The holder refers to this same component, not a copy.
        return new ComponentHolder(singleton, self);
    }
}
