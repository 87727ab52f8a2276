package app.navigation;

import android.content.Context;

import app.analytics.Analytics;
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

import java.util.List;

import ub.q0_2;
import ub.v1_2;

/**
 * Root component holding the modules and one provider for each application-wide binding.
 */
public final class SingletonComponent extends ViewModelComponentBase {
    public final SingletonComponent self;

    public final ta.a_2 applicationModule;
    public final a.a_2 activityModule;
    public final DiceModule databaseModule;
    public final HistoryModule historyModule;
    public final FavouritesModule favouritesModule;

    public final xa.a_2<v3.h_2<UserPreferences>> provideUserPreferencesDataStoreProvider;
    public final xa.a_2<Analytics> provideAnalyticsProvider;
    public final xa.a_2<DiceDatabase> provideDiceDatabaseProvider;
    public final xa.a_2<HistoryDatabase> provideHistoryDatabaseProvider;
    public final xa.a_2<FavouritesDatabase> provideFavouritesDatabaseProvider;

    public SingletonComponent(
        a.a_2 activityModule,
        ta.a_2 applicationContextModule,
        DiceModule databaseModule,
        FavouritesModule favouritesModule,
        HistoryModule historyModule
    ) {
        this.self = this;
        this.applicationModule = applicationContextModule;
        this.activityModule = activityModule;
        this.databaseModule = databaseModule;
        this.historyModule = historyModule;
        this.favouritesModule = favouritesModule;

        // Ids 0 to 4 must match the switch in SingletonProvider.get. Any other id throws
        // AssertionError when get is called.
        this.provideUserPreferencesDataStoreProvider = wa.a_2.a(new SingletonProvider<>(this, 0));
        this.provideAnalyticsProvider = wa.a_2.a(new SingletonProvider<>(this, 1));
        this.provideDiceDatabaseProvider = wa.a_2.a(new SingletonProvider<>(this, 2));
        this.provideHistoryDatabaseProvider = wa.a_2.a(new SingletonProvider<>(this, 3));
        this.provideFavouritesDatabaseProvider = wa.a_2.a(new SingletonProvider<>(this, 4));
    }

    @Override
    public final void injectApplication() {}

    @Override
    public final ComponentRef b() {
        return new ComponentRef(self);
    }

    /**
     * Dispatches to one factory method by id, so a single class serves all five bindings.
     */
    public static final class SingletonProvider<T> implements xa.a_2<T> {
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
                default -> throw new AssertionError(id);
            };
        }

        /**
         * Builds the preferences store from the application context, the serializer, one migration
         * entry and a scope made from a dispatcher and a new job.
         */
        private v3.h_2<UserPreferences> provideUserPreferencesDataStore() {
            Context context = singleton.applicationModule.a;
            d6.a_2.k(context);
            UserPreferencesSerializer serializer = UserPreferencesSerializer.INSTANCE;
            bc.b_2 ioDispatcher = q0_2.b;
            v1_2 job = d6.a_2.d();
            ioDispatcher.getClass();
            zb.f_2 scope = ub.e0_2.a(bb.f_2.a_2.a(ioDispatcher, job));
            PreferencesFileProducer fileProvider = new PreferencesFileProducer(context);
            za.v_2 defaults = za.v_2.r;
            a.a_2 handler = new a.a_2(0);
            List migrations = a.a_2.c0(new v3.d_2(defaults, null));
            return new v3.p_2<>(fileProvider, serializer, migrations, handler, scope);
        }

        private Analytics provideAnalytics() {
            // getClass throws NullPointerException at once if the module is null. The module is
            // otherwise unused.
            singleton.activityModule.getClass();
            return new Analytics();
        }

        private DiceDatabase provideDiceDatabase() {
            DiceModule module = singleton.databaseModule;
            Context context = singleton.applicationModule.a;
            d6.a_2.k(context);
            module.getClass();
            // Unlike the other two databases, this one registers no migration. It sets
            // default_dice.db and two flags instead.
            u4.m_2.a_2 builder = u4.l_2.a(context, DiceDatabase.class, "dice_database");
            builder.p = "default_dice.db";
            builder.j = false;
            builder.k = true;
            return (DiceDatabase) builder.b();
        }

        private HistoryDatabase provideHistoryDatabase() {
            HistoryModule module = singleton.historyModule;
            Context context = singleton.applicationModule.a;
            d6.a_2.k(context);
            module.getClass();
            u4.m_2.a_2 builder = u4.l_2.a(context, HistoryDatabase.class, "history_database");
            // Schema upgrades of history_database depend on this migration being registered.
            builder.a(HistoryMigrations.MIGRATION);
            return (HistoryDatabase) builder.b();
        }

        private FavouritesDatabase provideFavouritesDatabase() {
            FavouritesModule module = singleton.favouritesModule;
            Context context = singleton.applicationModule.a;
            d6.a_2.k(context);
            module.getClass();
            u4.m_2.a_2 builder = u4.l_2.a(context, FavouritesDatabase.class, "favourites_database");
            // Schema upgrades of favourites_database depend on this migration being registered.
            builder.a(FavouritesMigrations.MIGRATION);
            return (FavouritesDatabase) builder.b();
        }
    }
}
