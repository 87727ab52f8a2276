/*
 * Deletes one dice_table row matched by the object's id. bind casts its argument, so every object
 * passed in must be a Dice.
 */
package app.dice;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DiceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public DiceDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `dice_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        sqliteStatement.bindLong(1, ((Dice) obj).id);
    }
}
