/*
 * Runs a prepared single-row query on the dao's database and turns the first result row into a
 * Dice. It returns null when the query yields no rows. The dao's converters parse the sides column
 * from JSON into a list. The standardDice integer becomes a boolean, and a SQL NULL imageName
 * stays null. The cursor is closed whether or not mapping throws, and the prepared statement is
 * released when this object is finalized.
 */
package app.dice;

import android.database.Cursor;

import com.dorlevia.infrastructure.databasehelpers.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DiceByIdQuery implements Callable {
    public final DiceDao dao;
    public final RoomSQLiteQuery statement;

    public DiceByIdQuery(DiceDao diceDao, RoomSQLiteQuery queryStatement) {
        this.dao = diceDao;
        this.statement = queryStatement;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(dao.database, this.statement, false, null);
        try {
            int standardDice = 0;
            // Each lookup throws if the result has no column of that name, so a schema rename
            // fails here.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int sidesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sides");
            int standardDiceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "standardDice");
            int imageNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageName");
            Dice dice = null;
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idColumn);
                String name = cursor.getString(nameColumn);
                String sidesJson = cursor.getString(sidesColumn);
                ArrayList sides = dao.converters.intListFromJson(sidesJson);
                // Any nonzero stored value counts as true; the local flag set here is compared
                // back to 0 when the Dice is built.
                if (cursor.getInt(standardDiceColumn) != 0) {
                    standardDice = 1;
                }
                String imageName = null;
                if (!cursor.isNull(imageNameColumn)) {
                    imageName = cursor.getString(imageNameColumn);
                }
                dice = new Dice(id, name, sides, standardDice != 0, imageName);
            }
            return dice;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
