/*
 * Combines the factory entry point with Hilt's activity-creator entry point for
 * ActivityComponentBase to implement.
 */
package app.viewmodel;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

public interface HiltFactoryEntryPoint extends HiltViewModelFactory.FactoryEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {}
