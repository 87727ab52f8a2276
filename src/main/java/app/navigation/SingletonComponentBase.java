/*
 * Joins three contracts in one abstract type: injecting the application, giving Hilt an
 * activity-retained component builder, and Hilt's component marker.
 */
package app.navigation;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adds no members, so a concrete subclass must implement every method the three interfaces
 * declare.
 */
public abstract class SingletonComponentBase implements
    ApplicationInjector,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent
{}
