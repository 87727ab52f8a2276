/*
 * Builds the app's view models for one SavedStateHandle. HiltViewModelFactory's SavedStateFactory
 * creates one of these per view model, reads getHiltViewModelMap and calls the provider keyed by
 * the class name. Each provider's id selects a factory method, which assembles repositories over
 * the singleton component's cached databases and analytics. Nothing here is memoized, so every get
 * makes a new view model and new repositories.
 */
package app.navigation;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.dice.DiceDataSource;
import app.elvero.DiceStateHolder;
import app.preferences.UserPreferencesRepository;
import app.rolldice.DiceRepositories;
import app.settings.SettingsDependencies;
import app.settings.UserPreferencesHolder;

import com.dorlevia.data.Repository;
import com.dorlevia.data.dice.DiceDatabase;
import com.dorlevia.data.favourites.FavouritesDatabase;
import com.dorlevia.data.history.HistoryDatabase;
import com.dorlevia.feature.createdice.CreateDiceViewModel;
import com.dorlevia.feature.favourites.FavouritesViewModel;
import com.dorlevia.feature.history.HistoryViewModel;
import com.dorlevia.feature.elvero.ElveRoViewModel;
import com.dorlevia.feature.rolldice.DiceViewModel;
import com.dorlevia.feature.settings.SettingsViewModel;

import favourites.FavouritesDataSource;
import favourites.ui.FavouritesRepositories;
import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;

import history.db.HistoryDao;
import history.db.HistoryRepository;
import app.history.HistoryRepositories;

import javax.inject.Provider;

public final class ViewModelComponent extends ViewModelComponentBase {
    /**
     * One provider class serves all six view models. Its id selects the factory method, and the
     * two references give it the shared databases and the SavedStateHandle.
     */
    public static final class ViewModelFactoryProvider<T> implements Provider<T> {
        public final SingletonComponent singleton;
        public final ViewModelComponent component;
        public final int id;

        public ViewModelFactoryProvider(
                SingletonComponent singleton,
                ViewModelComponent component,
                int id) {
            this.singleton = singleton;
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Ids follow constructor order: 0 create-dice, 1 dice, 2 favourites, 3 history, 4
            // ElveRo, 5 settings. Any other id throws an AssertionError.
            return switch (id) {
                case 0 -> (T) createDiceViewModel();
                case 1 -> (T) diceViewModel();
                case 2 -> (T) favouritesViewModel();
                case 3 -> (T) historyViewModel();
                case 4 -> (T) elveRoViewModel();
                case 5 -> (T) settingsViewModel();
                default -> throw new AssertionError(id);
            };
        }

        /**
         * Only this view model receives the SavedStateHandle, and its DiceStateHolder wraps a new
         * dice repository.
         */
        private CreateDiceViewModel createDiceViewModel() {
            return new CreateDiceViewModel(
                component.savedStateHandle,
                new DiceStateHolder(component.getDiceRepository())
            );
        }

        /**
         * Builds three new repositories per view model. The dice and favourites repositories each
         * run their DAO's getAll while being built, and analytics is the shared cached instance.
         */
        private DiceViewModel diceViewModel() {
            return new DiceViewModel(
                new DiceRepositories(
                    component.getDiceRepository(),
                    component.getHistoryRepository(),
                    component.getFavouritesRepository()
                ),
                singleton.provideAnalyticsProvider.get()
            );
        }

        /**
         * Favourites is fetched before history, but FavouritesRepositories takes history first.
         */
        private FavouritesViewModel favouritesViewModel() {
            Repository favouritesRepository = component.getFavouritesRepository();
            HistoryRepository historyRepository = component.getHistoryRepository();
            return new FavouritesViewModel(
                new FavouritesRepositories(historyRepository, favouritesRepository),
                singleton.provideAnalyticsProvider.get()
            );
        }

        private HistoryViewModel historyViewModel() {
            return new HistoryViewModel(
                new HistoryRepositories(component.getHistoryRepository(), component.getFavouritesRepository()),
                singleton.provideAnalyticsProvider.get()
            );
        }

        /**
         * Uses the same DiceStateHolder setup as createDiceViewModel, but takes no
         * SavedStateHandle.
         */
        private ElveRoViewModel elveRoViewModel() {
            return new ElveRoViewModel(new DiceStateHolder(component.getDiceRepository()));
        }

        private SettingsViewModel settingsViewModel() {
            // component.singleton and the singleton field are the same object, both set from the
            // constructor's argument, so the DataStore here is the shared cached one.
            return new SettingsViewModel(
                new SettingsDependencies(component.getHistoryRepository(), component.getFavouritesRepository()),
                new UserPreferencesHolder(new UserPreferencesRepository(component.singleton.provideUserPreferencesDataStoreProvider.get()))
            );
        }
    }

    public final SingletonComponent singleton;

    public final ViewModelFactoryProvider<CreateDiceViewModel> createDiceViewModelProvider;
    public final ViewModelFactoryProvider<DiceViewModel> diceViewModelProvider;
    public final ViewModelFactoryProvider<FavouritesViewModel> favouritesViewModelProvider;
    public final ViewModelFactoryProvider<HistoryViewModel> historyViewModelProvider;
    public final ViewModelFactoryProvider<ElveRoViewModel> elveRoViewModelProvider;
    public final ViewModelFactoryProvider<SettingsViewModel> settingsViewModelProvider;

    /**
     * Set once from the constructor. It is null when ViewModelComponentBuilder.build runs before
     * savedStateHandle was called.
     */
    public final SavedStateHandle savedStateHandle;

    public ViewModelComponent(
        SingletonComponent singleton,
        ActivityRetainedComponent activityRetained,
        SavedStateHandle savedState
    ) {
        this.singleton = singleton;
        this.savedStateHandle = savedState;
        // These are plain providers, not DoubleCheck-wrapped, so repeated gets from the map give
        // separate view model instances.
        this.createDiceViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 0);
        this.diceViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 1);
        this.favouritesViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 2);
        this.historyViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 3);
        this.elveRoViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 4);
        this.settingsViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 5);
    }

    @Override
    public final ImmutableMap<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Six entries. The keys must equal the names in ActivityComponent.getViewModelKeys,
        // because HiltViewModelFactory looks providers up by class name.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(6);
        builder.put("com.dorlevia.feature.createdice.CreateDiceViewModel", createDiceViewModelProvider);
        builder.put("com.dorlevia.feature.rolldice.DiceViewModel", diceViewModelProvider);
        builder.put("com.dorlevia.feature.favourites.FavouritesViewModel", favouritesViewModelProvider);
        builder.put("com.dorlevia.feature.history.HistoryViewModel", historyViewModelProvider);
        builder.put("com.dorlevia.feature.elvero.ElveRoViewModel", elveRoViewModelProvider);
        builder.put("com.dorlevia.feature.settings.SettingsViewModel", settingsViewModelProvider);
        return builder.build();
    }

    /**
     * Builds a new repository on every call and reads dao.getAll() immediately. Dice and
     * favourites share the Repository type and differ only in their DAO.
     */
    public final Repository getDiceRepository() {
        // The database is the singleton component's cached instance, so the repositories built
        // here are separate objects over one shared database.
        DiceDatabase database = singleton.provideDiceDatabaseProvider.get();
        DiceDataSource dao = database.diceDao();
        // Throws a NullPointerException if the database returns no DAO, before a repository is
        // made.
        Preconditions.checkNotNullFromProvides(dao);
        Repository repository = new Repository();
        repository.dao = dao;
        repository.value = dao.getAll();
        return repository;
    }

    /**
     * Mirrors getDiceRepository step for step, using the cached favourites database and its DAO.
     */
    public final Repository getFavouritesRepository() {
        FavouritesDatabase database = singleton.provideFavouritesDatabaseProvider.get();
        FavouritesDataSource dao = database.favouritesDao();
        Preconditions.checkNotNullFromProvides(dao);
        Repository repository = new Repository();
        repository.dao = dao;
        repository.value = dao.getAll();
        return repository;
    }

    /**
     * History uses HistoryRepository, which wraps the DAO directly and is built new on every call.
     */
    public final HistoryRepository getHistoryRepository() {
        // No getAll runs here; the DAO is only handed to the new HistoryRepository.
        HistoryDatabase database = singleton.provideHistoryDatabaseProvider.get();
        HistoryDao dao = database.historyDao();
        Preconditions.checkNotNullFromProvides(dao);
        return new HistoryRepository(dao);
    }
}
