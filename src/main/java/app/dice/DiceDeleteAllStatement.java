/*
 * Holds a parameterless statement that deletes every row of dice_table, compiled once so Room can
 * cache and reuse it.
 */
package app.dice;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DiceDeleteAllStatement extends SharedSQLiteStatement {
    public DiceDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM dice_table";
    }
}
