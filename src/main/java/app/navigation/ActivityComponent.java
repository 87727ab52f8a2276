/*
 * Acts as the activity-level component. injectMainActivity fills MainActivity's preferences and
 * analytics fields from the singleton component's providers. The view-model methods give
 * BaseActivity and HiltViewModelFactory two things: the class names to route, and a
 * ViewModelComponentBuilder. getDependencies bundles both for BaseActivity's default factory.
 */
package app.navigation;

import app.preferences.UserPreferencesRepository;
import app.viewmodel.ViewModelDependencies;
import com.google.common.collect.ImmutableSet;
import com.dorlevia.app.rpgdiceroller.MainActivity;

public final class ActivityComponent extends ActivityComponentBase {
    public final SingletonComponent singleton;
    public final ActivityRetainedComponent activityRetained;

    public ActivityComponent(
        SingletonComponent singleton,
        ActivityRetainedComponent activityRetained
    ) {
        this.singleton = singleton;
        this.activityRetained = activityRetained;
    }

    @Override
    public final void injectMainActivity(MainActivity instance) {
        // A new UserPreferencesRepository is made per injection, but its DataStore comes from a
        // DoubleCheck-wrapped provider, so repeated injections share one store.
        instance.userPreferencesRepository = new UserPreferencesRepository(singleton.provideUserPreferencesDataStoreProvider.get());
        instance.analyticsRepository = singleton.provideAnalyticsProvider.get();
    }

    @Override
    public final ImmutableSet<String> getViewModelKeys() {
        // These names must equal the keys in ViewModelComponent.getHiltViewModelMap. A listed name
        // without a key fails when the view model is created.
        return ImmutableSet.of(
            "com.dorlevia.feature.createdice.CreateDiceViewModel",
            "com.dorlevia.feature.rolldice.DiceViewModel",
            "com.dorlevia.feature.favourites.FavouritesViewModel",
            "com.dorlevia.feature.history.HistoryViewModel",
            "com.dorlevia.feature.elvero.ElveRoViewModel",
            "com.dorlevia.feature.settings.SettingsViewModel"
        );
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder(singleton, activityRetained);
    }

    @Override
    public final ViewModelDependencies getDependencies() {
        // Calls both methods afresh, so each call carries a new ViewModelComponentBuilder rather
        // than a shared one.
        return new ViewModelDependencies(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
