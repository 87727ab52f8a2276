/*
 * Owns the singleton component. The manager builds a SingletonComponent from new module instances
 * when asked for it, and onCreate runs application injection once, before the platform onCreate.
 */
package app.navigation;

import android.app.Application;

import analytics.AnalyticsModule;
import app.context.ContextHolder;
import app.dice.DiceModule;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import favourites.db.FavouritesModule;
import history.db.HistoryModule;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier wraps this application in a ContextHolder, whose context field the DataStore
     * and database providers read.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(() ->
        new SingletonComponent(new AnalyticsModule(), new ContextHolder(this), new DiceModule(), new FavouritesModule(), new HistoryModule()));

    public boolean injected = false;

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ApplicationInjector component = (ApplicationInjector) generatedComponent();
            component.injectApplication();
        }
        super.onCreate();
    }
}
