/*
 * Builds a new ActivityRetainedComponent on each build call, all sharing the SingletonComponent
 * given here.
 */
package app.navigation;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Holds the singleton component returned by SingletonComponent.retainedComponentBuilder.
 */
public final class ComponentRef implements ActivityRetainedComponentBuilder {
    public final SingletonComponent singleton;

    public ComponentRef(SingletonComponent singleton) {
        this.singleton = singleton;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ActivityRetainedComponent(singleton);
    }
}
