/*
 * Pairs the view-model name set with a component builder for BaseActivity. The constructor accepts
 * only the concrete app.navigation builder, which SavedStateFactory's cast relies on.
 */
package app.viewmodel;

import java.util.Set;

import app.navigation.ViewModelComponentBuilder;

public final class ViewModelDependencies {
    public final Set<String> viewModelNames;
    public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder componentBuilder;

    public ViewModelDependencies(Set<String> viewModelNames, ViewModelComponentBuilder componentBuilder) {
        this.viewModelNames = viewModelNames;
        this.componentBuilder = componentBuilder;
    }
}
