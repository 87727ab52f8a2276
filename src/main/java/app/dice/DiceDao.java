package app.dice;

import androidx.datastore.preferences.protobuf.j1_2;

import bb.d_2;

import com.dorlevia.infrastructure.databasehelpers.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import k9.i_2;

import u4.e_2;
import u4.m_2;
import u4.o_2;
import u4.q_2;

import y4.f_2;

import ya.k_2;

/**
 * Accesses dice_table. sides is stored as JSON text and standardDice as 0 or 1.
 */
public final class DiceDao implements DiceDataSource {
    public final m_2 database;
    public final e_2 insertAdapter;
    public final Converters converters = new Converters();

    public DiceDao(m_2 database) {
        this.database = database;
        this.insertAdapter = new e_2(database, 1) {
            @Override
            public final String c() {
                // nullif(?, 0) binds an id of 0 as NULL. OR IGNORE skips a conflicting row instead
                // of raising an error.
                return "INSERT OR IGNORE INTO `dice_table` (`id`,`name`,`sides`,`standardDice`,`imageName`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public final void e(f_2 sqliteStatement, Object obj) {
                int i;
                Dice dice = (Dice) obj;
                // Binding indexes start at 1 and must follow the column order in the INSERT text.
                sqliteStatement.u(dice.id, 1);
                sqliteStatement.T(dice.name, 2);
                DiceDao.this.converters.getClass();
                ArrayList<Integer> list = dice.sides;
                // sides is written as JSON text. The readers parse it with
                // Converters.intListFromJson, so both formats must stay in step.
                String json = new i_2().f(list, list.getClass());
                sqliteStatement.T(json, 3);
                if (dice.standardDice) {
                    i = 1;
                } else {
                    i = 0;
                }
                sqliteStatement.u((long) i, 4);
                String str = dice.imageName;
                // A null imageName is bound as SQL NULL, which the readers detect with isNull.
                if (str == null) {
                    sqliteStatement.t(5);
                } else {
                    sqliteStatement.T(str, 5);
                }
            }
        };
        // The delete, update and delete-all statements are built but not kept.
        new DiceDeleteAdapter(database, 0);
        new e_2(database, 0) {
            @Override
            public final String c() {
                return "UPDATE OR ABORT `dice_table` SET `id` = ?,`name` = ?,`sides` = ?,`standardDice` = ?,`imageName` = ? WHERE `id` = ?";
            }

            @Override
            public final void e(f_2 sqliteStatement, Object obj) {
                int i;
                Dice dice = (Dice) obj;
                sqliteStatement.u(dice.id, 1);
                sqliteStatement.T(dice.name, 2);
                DiceDao.this.converters.getClass();
                ArrayList<Integer> list = dice.sides;
                String json = new i_2().f(list, list.getClass());
                sqliteStatement.T(json, 3);
                if (dice.standardDice) {
                    i = 1;
                } else {
                    i = 0;
                }
                sqliteStatement.u((long) i, 4);
                String str = dice.imageName;
                if (str == null) {
                    sqliteStatement.t(5);
                } else {
                    sqliteStatement.T(str, 5);
                }
                // The WHERE id takes the same value as the SET id, so an update never changes a
                // row's id.
                sqliteStatement.u(dice.id, 6);
            }
        };
        new DiceDeleteAllStatement(database);
    }

    @Override
    public final q_2 observeAll() {
        // The aliases follow the order that DiceListQuery reads by position (0 to 4). Reordering
        // these columns breaks that reader.
        return this.database.e.b(new String[]{"dice_table"}, new DiceListQuery(this, o_2.d("SELECT `dice_table`.`id` AS `id`, `dice_table`.`name` AS `name`, `dice_table`.`sides` AS `sides`, `dice_table`.`standardDice` AS `standardDice`, `dice_table`.`imageName` AS `imageName` FROM dice_table", 0)));
    }

    @Override
    public final Object insert(final Dice dice, d_2<? super k_2> continuation) {
        return j1_2.t(this.database, new Callable() {
            @Override
            public final Object call() {
                DiceDao diceDao = DiceDao.this;
                m_2 database = diceDao.database;
                // i() runs in finally even when the insert throws, while l() runs only after the
                // insert succeeds.
                database.b();
                try {
                    diceDao.insertAdapter.g(dice);
                    database.l();
                    return k_2.a;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    @Override
    public final q_2 get(int i) {
        // The id is bound as parameter 1, not concatenated into the SQL text.
        o_2 acquire = o_2.d("SELECT * FROM dice_table WHERE id=?", 1);
        acquire.u(i, 1);
        return this.database.e.b(new String[]{"dice_table"}, new DiceByIdQuery(this, acquire));
    }
}
