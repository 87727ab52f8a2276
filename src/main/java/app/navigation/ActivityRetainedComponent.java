/*
 * Sits between the singleton component and each ActivityComponent. It supplies a retained
 * lifecycle and creates ComponentHolder builders that carry the singleton component and this
 * component onward.
 */
package app.navigation;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Component retained with the activity. It supplies its lifecycle and a holder that refers to itself.
 */
public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public static final class RetainedLifecycleProvider<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call creates a new lifecycle.
            return (T) (new RetainedLifecycleImpl());
        }
    }

    public final SingletonComponent singleton;
    public final ActivityRetainedComponent self;

    public final Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

    public ActivityRetainedComponent(SingletonComponent singleton) {
        this.self = this;
        this.singleton = singleton;
        // DoubleCheck keeps the first value, so getActivityRetainedLifecycle returns one
        // RetainedLifecycleImpl for the life of this component, even though the wrapped provider
        // makes a new one per call.
        this.retainedLifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return retainedLifecycleProvider.get();
    }

    @Override
    public final ComponentHolder activityComponentBuilder() {
        // Returns a new holder per call, each referring to this same retained component.
        return new ComponentHolder(singleton, self);
    }
}
