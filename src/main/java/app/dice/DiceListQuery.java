/*
 * Reads every row returned by the dao's list query into a list of Dice, in cursor order. An empty
 * table gives an empty list. The dao's converters parse each row's sides JSON, a nonzero
 * standardDice becomes true, and a SQL NULL imageName stays null. The cursor is closed whether or
 * not mapping throws, and the statement is released on finalization.
 */
package app.dice;

import android.database.Cursor;

import com.dorlevia.infrastructure.databasehelpers.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class DiceListQuery implements Callable {
    public final DiceDao dao;
    public final RoomSQLiteQuery statement;

    public DiceListQuery(DiceDao diceDao, RoomSQLiteQuery queryStatement) {
        dao = diceDao;
        statement = queryStatement;
    }

    @Override
    public final Object call() {
        boolean standardDice;
        Cursor cursor = DBUtil.query(dao.database, this.statement, false, null);
        try {
            // Sizing the list to the row count up front avoids regrowing it as rows are added.
            ArrayList diceList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Columns are read by position and rely on the SELECT order in getAll: id,
                // name, sides, standardDice, imageName.
                int id = cursor.getInt(0);
                String imageName = null;
                String name = cursor.getString(1);
                String sidesJson = cursor.getString(2);
                ArrayList sides = dao.converters.intListFromJson(sidesJson);
                if (cursor.getInt(3) != 0) {
                    standardDice = true;
                } else {
                    standardDice = false;
                }
                if (!cursor.isNull(4)) {
                    imageName = cursor.getString(4);
                }
                diceList.add(new Dice(id, name, sides, standardDice, imageName));
            }
            return diceList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
