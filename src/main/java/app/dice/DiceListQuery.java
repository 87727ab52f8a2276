package app.dice;

import android.database.Cursor;

import com.dorlevia.infrastructure.databasehelpers.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import u4.o_2;
import w4.b_2;

public final class DiceListQuery implements Callable {
    public final DiceDao dao;
    public final o_2 statement;

    public DiceListQuery(DiceDao diceDao, o_2 queryStatement) {
        dao = diceDao;
        statement = queryStatement;
    }

    @Override
    public final Object call() {
        boolean z;
        DiceDao diceDao = this.dao;
        Cursor query = b_2.b(diceDao.database, this.statement);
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
                ArrayList intListFromJson = Converters.intListFromJson(string2);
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
        this.statement.j();
    }
}
