package app.navigation;

import app.dice.DiceDataSource;
import app.elvero.DiceStateHolder;
import app.preferences.UserPreferencesRepository;
import app.rolldice.DiceButtonStyle;
import app.settings.SettingsDependencies;
import app.settings.UserPreferencesHolder;

import com.dorlevia.data.dice.DiceDatabase;
import com.dorlevia.data.favourites.FavouritesDatabase;
import com.dorlevia.data.history.HistoryDatabase;
import com.dorlevia.feature.createdice.CreateDiceViewModel;
import com.dorlevia.feature.favourites.FavouritesViewModel;
import com.dorlevia.feature.history.HistoryViewModel;
import com.dorlevia.feature.elvero.ElveRoViewModel;
import com.dorlevia.feature.rolldice.DiceViewModel;
import com.dorlevia.feature.settings.SettingsViewModel;

import favourites.db.FavouritesDao;
import favourites.ui.FavouritesActions;
import history.db.HistoryDao;
import app.history.HistoryItemStyle;

/**
 * Component bound to one saved-state handle. It maps view model class names to providers and
 * builds the repositories those view models use.
 */
public final class ViewModelComponent extends FactoryComponentBase {
    /**
     * One provider class serves all six view models, and the id selects the factory method.
     */
    public static final class ViewModelFactoryProvider<T> implements xa.a_2<T> {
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
            // Ids must match those assigned in the constructor. Any other id throws
            // AssertionError.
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
         * Only this view model receives the saved-state handle.
         */
        private CreateDiceViewModel createDiceViewModel() {
            return new CreateDiceViewModel(
                component.savedStateHandle,
                new DiceStateHolder(component.getDiceRepository())
            );
        }

        /**
         * Each repository getter builds a new repository, so this view model never shares
         * repository instances with another one.
         */
        private DiceViewModel diceViewModel() {
            return new DiceViewModel(
                new DiceButtonStyle(
                    component.getDiceRepository(),
                    component.getHistoryRepository(),
                    component.getFavouritesRepository()
                ),
                singleton.provideAnalyticsProvider.get()
            );
        }

        /**
         * Favourites is fetched before history, but FavouritesActions takes history first.
         */
        private FavouritesViewModel favouritesViewModel() {
            k1.h_2 favouritesRepository = component.getFavouritesRepository();
            n.l_2 historyRepository = component.getHistoryRepository();
            return new FavouritesViewModel(
                new FavouritesActions(historyRepository, favouritesRepository),
                singleton.provideAnalyticsProvider.get()
            );
        }

        private HistoryViewModel historyViewModel() {
            return new HistoryViewModel(
                new HistoryItemStyle(component.getHistoryRepository(), component.getFavouritesRepository()),
                singleton.provideAnalyticsProvider.get()
            );
        }

        private ElveRoViewModel elveRoViewModel() {
            return new ElveRoViewModel(new DiceStateHolder(component.getDiceRepository()));
        }

        private SettingsViewModel settingsViewModel() {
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

    public final androidx.lifecycle.k0_2 savedStateHandle;

    public ViewModelComponent(
        SingletonComponent singleton,
        ActivityRetainedComponent activityRetained,
        androidx.lifecycle.k0_2 savedState
    ) {
        this.singleton = singleton;
        this.savedStateHandle = savedState;
        // Ids 0 to 5 select the matching cases in ViewModelFactoryProvider.get.
        this.createDiceViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 0);
        this.diceViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 1);
        this.favouritesViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 2);
        this.historyViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 3);
        this.elveRoViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 4);
        this.settingsViewModelProvider = new ViewModelFactoryProvider<>(singleton, this, 5);
    }

    @Override
    public final u7.k_2 getViewModelMap() {
        // Six entries. The keys must equal the names in ActivityComponent.getViewModelNames,
        // because HiltViewModelFactory looks providers up by class name.
        k6.h0_2.d("expectedSize", 6);
        u7.e_2.a_2 builder = new u7.e_2.a_2<>(6);
        builder.b("com.dorlevia.feature.createdice.CreateDiceViewModel", createDiceViewModelProvider);
        builder.b("com.dorlevia.feature.rolldice.DiceViewModel", diceViewModelProvider);
        builder.b("com.dorlevia.feature.favourites.FavouritesViewModel", favouritesViewModelProvider);
        builder.b("com.dorlevia.feature.history.HistoryViewModel", historyViewModelProvider);
        builder.b("com.dorlevia.feature.elvero.ElveRoViewModel", elveRoViewModelProvider);
        builder.b("com.dorlevia.feature.settings.SettingsViewModel", settingsViewModelProvider);
        return builder.a();
    }

    /**
     * Builds a new repository on every call and reads dao.getAll() immediately. Dice and
     * favourites share the k1.h_2 type and differ only in their DAO.
     */
    public final k1.h_2 getDiceRepository() {
        SingletonComponent singleton = this.singleton;
        DiceDatabase database = singleton.provideDiceDatabaseProvider.get();
        // getClass only forces a null check on the module, which is otherwise unused.
        singleton.databaseModule.getClass();
        DiceDataSource dao = database.diceDao();
        d6.a_2.k(dao);
        k1.h_2 repository = new k1.h_2();
        repository.a = dao;
        repository.b = dao.getAll();
        return repository;
    }

    public final k1.h_2 getFavouritesRepository() {
        SingletonComponent singleton = this.singleton;
        FavouritesDatabase database = singleton.provideFavouritesDatabaseProvider.get();
        singleton.favouritesModule.getClass();
        FavouritesDao dao = database.favouritesDao();
        d6.a_2.k(dao);
        k1.h_2 repository = new k1.h_2();
        repository.a = dao;
        repository.b = dao.getAll();
        return repository;
    }

    /**
     * History uses n.l_2, which wraps the DAO directly and is built new on every call.
     */
    public final n.l_2 getHistoryRepository() {
        SingletonComponent singleton = this.singleton;
        HistoryDatabase database = singleton.provideHistoryDatabaseProvider.get();
        singleton.historyModule.getClass();
        HistoryDao dao = database.historyDao();
        d6.a_2.k(dao);
        return new n.l_2(dao);
    }
}
