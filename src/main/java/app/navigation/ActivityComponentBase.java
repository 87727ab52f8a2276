/*
 * Joins the MainActivity injector, both view-model entry points and Dagger's component markers
 * into one type for ActivityComponent.
 */
package app.navigation;

import app.viewmodel.HiltFactoryEntryPoint;
import app.viewmodel.ViewModelEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements MainActivityInjector, ViewModelEntryPoint, HiltFactoryEntryPoint, GeneratedComponent,
    dagger.hilt.android.components.ActivityComponent {}
