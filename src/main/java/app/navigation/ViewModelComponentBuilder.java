/*
 * Collects a SavedStateHandle, then builds a ViewModelComponent that shares the singleton and
 * retained components given at construction.
 */
package app.navigation;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonComponent singleton;
    public final ActivityRetainedComponent activityRetained;
    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilder(
            SingletonComponent singleton,
            ActivityRetainedComponent activityRetained
    ) {
        this.singleton = singleton;
        this.activityRetained = activityRetained;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // Returns this builder so calls can chain; a later call replaces the stored handle.
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        // Returns this builder without storing the lifecycle, since build does not pass one on.
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Passes the stored handle, which is null if savedStateHandle was never called.
        return new ViewModelComponent(singleton, activityRetained, savedStateHandle);
    }
}
