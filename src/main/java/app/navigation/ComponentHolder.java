/*
 * Builds an ActivityComponent from the singleton and retained components given at construction.
 * ActivityRetainedComponent.activityComponentBuilder supplies a new holder per call.
 */
package app.navigation;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentHolder implements ActivityComponentBuilder {
    public final SingletonComponent singleton;
    public final ActivityRetainedComponent activityRetained;

    public ComponentHolder(SingletonComponent singleton, ActivityRetainedComponent activityRetained) {
        this.singleton = singleton;
        this.activityRetained = activityRetained;
    }

    @Override
    public ComponentHolder activity(Activity activity) {
        // Returns this builder without storing the activity, since build needs only the two
        // components.
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ActivityComponent(singleton, activityRetained);
    }
}
