/*
 * Reads and writes favourite rows through Room. The constructor builds one prepared-statement
 * adapter for each kind of write. insert, update and delete each hand their adapter to write,
 * which runs it in a transaction on Room's executor and suspends the caller. bindItem fills the
 * five column slots that insert and update share, so both SQL texts must keep the same column
 * order. getAll wraps one query in LiveData that reruns whenever favourites_table is invalidated,
 * including by these writes.
 */
package favourites;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.roll.AdvantageType;

import com.dorlevia.infrastructure.databasehelpers.Converters;

import favourites.db.FavouriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Accesses favourites_table. items is stored as JSON text, advantageType by its enum name and
 * appendRollInfoToName as 0 or 1.
 */
public final class FavouritesDao implements FavouritesDataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<FavouriteItem> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<FavouriteItem> updateAdapter;
    public final EntityDeletionOrUpdateAdapter<FavouriteItem> deleteAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * One converter instance serves both binding and reading, turning the item list to and from
     * the JSON text held in the items column.
     */
    public final Converters converters = new Converters();

    public FavouritesDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<FavouriteItem>(database) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, so the key is assigned on insert.
                return "INSERT OR ABORT INTO `favourites_table` (`id`,`items`,`advantageType`,`name`,`appendRollInfoToName`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteItem item) {
                bindItem(statement, item);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavouriteItem>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `favourites_table` SET `id` = ?,`items` = ?,`advantageType` = ?,`name` = ?,`appendRollInfoToName` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteItem item) {
                bindItem(statement, item);
                // The WHERE slot repeats the id from slot 1, so the row is found by the same id
                // that is written back. An item whose id matches no row changes nothing.
                statement.bindLong(6, item.getId());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavouriteItem>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `favourites_table` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FavouriteItem item) {
                statement.bindLong(1, item.getId());
            }
        };
        // A shared statement is compiled once and reused across deleteAll calls, so each acquire
        // must be paired with a release.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM favourites_table";
            }
        };
    }

    private void bindItem(SupportSQLiteStatement statement, FavouriteItem item) {
        // Binding indexes start at 1 and follow the column order in the INSERT and UPDATE text.
        statement.bindLong(1, item.getId());
        statement.bindString(2, converters.rollItemsToJson(item.getItems()));
        // Rows hold the constant's name, so renaming an AdvantageType constant makes getAll fail
        // in valueOf on rows that were stored earlier.
        statement.bindString(3, item.getAdvantageType().name());
        statement.bindString(4, item.getName());
        statement.bindLong(5, item.getAppendRollInfoToName() ? 1 : 0);
    }

    @Override
    public LiveData<List<FavouriteItem>> getAll() {
        // The columns are named, as an upgraded table holds them in another order, and read by
        // position below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT `id`, `items`, `advantageType`, `name`, `appendRollInfoToName` FROM favourites_table", 0);
        // false marks the query as running outside a transaction. Room reruns call on a background
        // thread each time favourites_table is invalidated, and posts the new list to observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"favourites_table"}, false, new Callable<List<FavouriteItem>>() {
            @Override
            public List<FavouriteItem> call() {
                // The cursor is closed in finally, so an exception from JSON parsing or valueOf
                // does not leave it open.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // The list is sized from the row count, so it never has to grow. An empty
                    // table gives an empty list, not null.
                    ArrayList<FavouriteItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Positions 0 to 4 follow the SELECT column list. Any nonzero int in
                        // appendRollInfoToName reads back as true, which matches the 1 that
                        // bindItem writes.
                        list.add(new FavouriteItem(cursor.getInt(0), converters.rollItemsFromJson(cursor.getString(1)),
                                AdvantageType.valueOf(cursor.getString(2)), cursor.getString(3), cursor.getInt(4) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is released only when the callable is collected, not after each
                // run, because every invalidation reruns call with the same statement.
                statement.release();
            }
        });
    }

    @Override
    public Object insert(final FavouriteItem item, Continuation<? super Unit> continuation) {
        // write returns either the result or the coroutine suspension marker, which is why these
        // methods return a raw Object to their Kotlin callers.
        return write(() -> insertAdapter.insert(item), continuation);
    }

    @Override
    public Object update(final FavouriteItem item, Continuation<? super Unit> continuation) {
        // handle returns the number of affected rows, which is dropped here.
        return write(() -> updateAdapter.handle(item), continuation);
    }

    @Override
    public Object delete(final FavouriteItem item, Continuation<? super Unit> continuation) {
        return write(() -> deleteAdapter.handle(item), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return write(() -> {
            // The statement is released in finally, so a failing delete still returns it to the
            // shared pool.
            SupportSQLiteStatement statement = deleteAllStatement.acquire();
            try {
                statement.executeUpdateDelete();
            } finally {
                deleteAllStatement.release(statement);
            }
        }, continuation);
    }

    /**
     * Runs one write in a transaction on Room's transaction executor. endTransaction runs even
     * when the write throws, setTransactionSuccessful only after it succeeds.
     */
    private Object write(final Runnable body, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If body throws, setTransactionSuccessful is skipped, so endTransaction rolls the
                // change back and the exception reaches the calling coroutine.
                database.beginTransaction();
                try {
                    body.run();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
