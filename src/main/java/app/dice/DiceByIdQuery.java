package app.dice;

import android.database.Cursor;

import com.dorlevia.infrastructure.databasehelpers.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads at most one Dice for the id bound into the statement. It returns null when no row matches.
 */
public final class DiceByIdQuery implements Callable {
    public final DiceDao dao;
    public final RoomSQLiteQuery statement;

    public DiceByIdQuery(DiceDao diceDao, RoomSQLiteQuery queryStatement) {
        this.dao = diceDao;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        DiceDao diceDao = this.dao;
        // The finally block closes the cursor, so it is released even if a column lookup or the
        // sides conversion throws.
        Cursor query = DBUtil.query(diceDao.database, this.statement, false, null);
        try {
            int i = 0;
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "sides");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "standardDice");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "imageName");
            Dice dice = null;
            // Only the first row is read. Any further rows are ignored.
            if (query.moveToFirst()) {
                int i2 = query.getInt(columnIndexOrThrow);
                String string = query.getString(columnIndexOrThrow2);
                String string2 = query.getString(columnIndexOrThrow3);
                diceDao.converters.getClass();
                ArrayList intListFromJson = diceDao.converters.intListFromJson(string2);
                // standardDice is stored as an integer, and any nonzero value maps to true.
                if (query.getInt(columnIndexOrThrow4) != 0) {
                    i = 1;
                }
                String imageName = null;
                // imageName may be SQL NULL. It then stays null instead of being read as a string.
                if (!query.isNull(columnIndexOrThrow5)) {
                    imageName = query.getString(columnIndexOrThrow5);
                }
                dice = new Dice(i2, string, intListFromJson, i != 0, imageName);
            }
            return dice;
        } finally {
            query.close();
        }
    }

    /**
     * This runs only when the query object is collected, not after each call, so one statement
     * serves repeated calls.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
