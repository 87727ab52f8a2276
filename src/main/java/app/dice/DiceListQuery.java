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
        boolean z;
        DiceDao diceDao = this.dao;
        Cursor query = DBUtil.query(diceDao.database, this.statement, false, null);
        try {
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Columns are read by position and rely on the SELECT order in observeAll: id,
                // name, sides, standardDice, imageName.
                int id = query.getInt(0);
                String str = null;
                String string = query.getString(1);
                String string2 = query.getString(2);
                diceDao.converters.getClass();
                ArrayList intListFromJson = diceDao.converters.intListFromJson(string2);
                // Any nonzero standardDice reads as true.
                if (query.getInt(3) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (!query.isNull(4)) {
                    str = query.getString(4);
                }
                arrayList.add(new Dice(id, string, intListFromJson, z, str));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * This runs only on collection, so the statement stays usable across repeated calls.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
