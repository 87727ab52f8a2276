/*
 * Provides Room access to dice_table through two live reads and one suspending save. getAll and
 * get wrap their queries in DiceListQuery or DiceByIdQuery and hand them to the invalidation
 * tracker, so the returned LiveData re-runs whenever dice_table changes. saveDice runs in a
 * transaction: it first tries an update by id and inserts only when no row was updated. Both write
 * adapters serialize the sides list to JSON with Gson, and the read callables parse it back
 * through the shared converters.
 */
package app.dice;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlevia.infrastructure.databasehelpers.Converters;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DiceDao implements DiceDataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * The query callables reach this through the dao to rebuild each sides list with
     * intListFromJson.
     */
    public final Converters converters = new Converters();

    public DiceDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // nullif(?, 0) binds NULL rather than 0 for the id. OR IGNORE skips a conflicting
                // row instead of throwing, so insert can finish without adding anything.
                return "INSERT OR IGNORE INTO `dice_table` (`id`,`name`,`sides`,`standardDice`,`imageName`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
                int standardDice;
                Dice dice = (Dice) obj;
                sqliteStatement.bindLong(1, dice.id);
                sqliteStatement.bindString(2, dice.name);
                ArrayList<Integer> list = dice.sides;
                // Gson uses the list's runtime class; for example, sides [1, 2, 3] is stored as
                // the text [1,2,3].
                String json = new Gson().toJson(list, list.getClass());
                sqliteStatement.bindString(3, json);
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                if (dice.standardDice) {
                    standardDice = 1;
                } else {
                    standardDice = 0;
                }
                sqliteStatement.bindLong(4, standardDice);
                String imageName = dice.imageName;
                if (imageName == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, imageName);
                }
            }
        };
        // The update adapter is kept for saveDice. The delete and delete-all statements are built
        // but not kept.
        new DiceDeleteAdapter(database);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public final String createQuery() {
                // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful
                // in saveDice so the whole save is rolled back.
                return "UPDATE OR ABORT `dice_table` SET `id` = ?,`name` = ?,`sides` = ?,`standardDice` = ?,`imageName` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
                int standardDice;
                Dice dice = (Dice) obj;
                sqliteStatement.bindLong(1, dice.id);
                sqliteStatement.bindString(2, dice.name);
                ArrayList<Integer> list = dice.sides;
                String json = new Gson().toJson(list, list.getClass());
                sqliteStatement.bindString(3, json);
                if (dice.standardDice) {
                    standardDice = 1;
                } else {
                    standardDice = 0;
                }
                sqliteStatement.bindLong(4, standardDice);
                String imageName = dice.imageName;
                if (imageName == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, imageName);
                }
                // The sixth parameter is the WHERE key. Column 1 is set to the same id, so an
                // update never changes a row's id.
                sqliteStatement.bindLong(6, dice.id);
            }
        };
        new DiceDeleteAllStatement(database);
    }

    @Override
    public final LiveData<List<Dice>> getAll() {
        // The query has no parameters, hence the argument count of 0. The false flag means the
        // query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"dice_table"}, false, new DiceListQuery(this, RoomSQLiteQuery.acquire("SELECT `dice_table`.`id` AS `id`, `dice_table`.`name` AS `name`, `dice_table`.`sides` AS `sides`, `dice_table`.`standardDice` AS `standardDice`, `dice_table`.`imageName` AS `imageName` FROM dice_table", 0)));
    }

    @Override
    public final Object saveDice(final Dice dice, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the callable on its transaction executor and resume the
        // continuation with the result.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                // endTransaction() runs in finally even when the save throws, while
                // setTransactionSuccessful() runs only after the save succeeds.
                database.beginTransaction();
                try {
                    // An existing id is updated; an id of 0 (or one not stored) is inserted.
                    if (updateAdapter.handle(dice) == 0) insertAdapter.insert(dice);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final LiveData<Dice> get(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM dice_table WHERE id=?", 1);
        // The id is bound once, and the same statement is reused each time the LiveData
        // re-queries; DiceByIdQuery releases it when finalized.
        statement.bindLong(1, id);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"dice_table"}, false, new DiceByIdQuery(this, statement));
    }
}
