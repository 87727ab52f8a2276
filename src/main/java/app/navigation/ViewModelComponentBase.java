/*
 * Joins the view-model map entry point with Dagger's component markers into the type that
 * ViewModelComponent implements.
 */
package app.navigation;

import app.viewmodel.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements HiltViewModelFactory.ViewModelMapEntryPoint, GeneratedComponent,
    dagger.hilt.android.components.ViewModelComponent {}
