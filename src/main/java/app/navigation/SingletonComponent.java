/*
 * Creates and caches the app-wide services: the user-preferences DataStore, the analytics
 * repository and three Room databases. Each service is reached through a DoubleCheck-wrapped
 * SingletonProvider whose numeric id picks the factory method, so the first get builds the object
 * and later gets return it. The factories read the application context from the ContextHolder
 * module. retainedComponentBuilder starts the chain that leads to the activity and view-model
 * components.
 */
package app.navigation;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import analytics.AnalyticsModule;
import analytics.AnalyticsRepository;
import app.context.ContextHolder;
import app.dice.DiceModule;
import app.preferences.PreferencesFileProducer;
import app.preferences.UserPreferencesSerializer;
import app.proto.UserPreferences;

import com.dorlevia.data.dice.DiceDatabase;
import com.dorlevia.data.favourites.FavouritesDatabase;
import com.dorlevia.data.history.HistoryDatabase;

import favourites.db.FavouritesMigrations;
import favourites.db.FavouritesModule;
import history.db.HistoryMigrations;
import history.db.HistoryModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.List;

import javax.inject.Provider;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class SingletonComponent extends SingletonComponentBase {
    public final SingletonComponent self;

    public final ContextHolder applicationContextModule;
    public final AnalyticsModule analyticsModule;
    public final DiceModule diceModule;
    public final HistoryModule historyModule;
    public final FavouritesModule favouritesModule;

    /**
     * Each provider below wraps a SingletonProvider in DoubleCheck, so each service exists at most
     * once per SingletonComponent. ActivityComponent and ViewModelComponent read these fields
     * directly.
     */
    public final Provider<DataStore<UserPreferences>> provideUserPreferencesDataStoreProvider;
    public final Provider<AnalyticsRepository> provideAnalyticsProvider;
    public final Provider<DiceDatabase> provideDiceDatabaseProvider;
    public final Provider<HistoryDatabase> provideHistoryDatabaseProvider;
    public final Provider<FavouritesDatabase> provideFavouritesDatabaseProvider;

    public SingletonComponent(
        AnalyticsModule analyticsModule,
        ContextHolder applicationContextModule,
        DiceModule diceModule,
        FavouritesModule favouritesModule,
        HistoryModule historyModule
    ) {
        this.self = this;
        this.applicationContextModule = applicationContextModule;
        this.analyticsModule = analyticsModule;
        this.diceModule = diceModule;
        this.historyModule = historyModule;
        this.favouritesModule = favouritesModule;

        // Each id here must match its case in SingletonProvider.get. For example,
        // provideHistoryDatabaseProvider carries id 3: its first get runs provideHistoryDatabase,
        // and later gets return that same database.
        this.provideUserPreferencesDataStoreProvider = DoubleCheck.provider(new SingletonProvider<>(this, 0));
        this.provideAnalyticsProvider = DoubleCheck.provider(new SingletonProvider<>(this, 1));
        this.provideDiceDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 2));
        this.provideHistoryDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 3));
        this.provideFavouritesDatabaseProvider = DoubleCheck.provider(new SingletonProvider<>(this, 4));
    }

    /**
     * No fields are injected into the application, though BaseApplication.onCreate still calls
     * this once.
     */
    @Override
    public final void injectApplication() {}

    @Override
    public final ComponentRef retainedComponentBuilder() {
        // Returns a new ComponentRef per call, and every retained component it builds shares this
        // singleton component.
        return new ComponentRef(self);
    }

    public static final class SingletonProvider<T> implements Provider<T> {
        public final SingletonComponent singleton;
        public final int id;

        public SingletonProvider(SingletonComponent singleton, int id) {
            this.singleton = singleton;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            return switch (id) {
                case 0 -> (T) provideUserPreferencesDataStore();
                case 1 -> (T) provideAnalytics();
                case 2 -> (T) provideDiceDatabase();
                case 3 -> (T) provideHistoryDatabase();
                case 4 -> (T) provideFavouritesDatabase();
                // Only ids 0 to 4 exist; any other id fails at once with an AssertionError
                // carrying the id.
                default -> throw new AssertionError(id);
            };
        }

        private DataStore<UserPreferences> provideUserPreferencesDataStore() {
            Context context = singleton.applicationContextModule.context;
            // checkNotNullFromProvides throws a NullPointerException if the ContextHolder has no
            // context, before any store is built.
            Preconditions.checkNotNullFromProvides(context);
            UserPreferencesSerializer serializer = UserPreferencesSerializer.INSTANCE;
            CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            // The store runs in its own scope on the IO dispatcher. The SupervisorJob keeps one
            // failed child coroutine from cancelling the whole scope.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(job));
            PreferencesFileProducer fileProvider = new PreferencesFileProducer(context);
            List<DataMigration<UserPreferences>> migrations = Collections.emptyList();
            // The arguments are the serializer, no corruption handler, the empty migration list,
            // the scope and the file producer. The DoubleCheck caching matters because DataStore
            // allows only one active instance per file.
            return DataStoreFactory.INSTANCE.create(serializer, null, migrations, scope, fileProvider);
        }

        private AnalyticsRepository provideAnalytics() {
            return new AnalyticsRepository();
        }

        private DiceDatabase provideDiceDatabase() {
            Context context = singleton.applicationContextModule.context;
            Preconditions.checkNotNullFromProvides(context);
            RoomDatabase.Builder builder = Room.databaseBuilder(context, DiceDatabase.class, "dice_database");
            // The first open copies the database from the default_dice.db asset. A schema version
            // change without a migration drops and recreates the tables instead of failing.
            builder.createFromAsset("default_dice.db");
            builder.fallbackToDestructiveMigration();
            return (DiceDatabase) builder.build();
        }

        private HistoryDatabase provideHistoryDatabase() {
            Context context = singleton.applicationContextModule.context;
            Preconditions.checkNotNullFromProvides(context);
            RoomDatabase.Builder builder = Room.databaseBuilder(context, HistoryDatabase.class, "history_database");
            // There is no destructive fallback here, so an upgrade that
            // HistoryMigrations.MIGRATION does not cover makes Room throw when the database opens.
            builder.addMigrations(HistoryMigrations.MIGRATION);
            return (HistoryDatabase) builder.build();
        }

        private FavouritesDatabase provideFavouritesDatabase() {
            Context context = singleton.applicationContextModule.context;
            Preconditions.checkNotNullFromProvides(context);
            RoomDatabase.Builder builder = Room.databaseBuilder(context, FavouritesDatabase.class, "favourites_database");
            // Follows the same rule as history: only FavouritesMigrations.MIGRATION is registered,
            // with no destructive fallback.
            builder.addMigrations(FavouritesMigrations.MIGRATION);
            return (FavouritesDatabase) builder.build();
        }
    }
}
