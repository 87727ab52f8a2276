package app.dice;

import u4.e_2;
import u4.m_2;

import y4.f_2;

/**
 * Deletes the single row matched by the given Dice's id. All other fields are ignored.
 */
public final class DiceDeleteAdapter extends e_2 {
    public DiceDeleteAdapter(m_2 database, int i) {
        super(database, i);
    }

    @Override
    public final String c() {
        return "DELETE FROM `dice_table` WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 sqliteStatement, Object obj) {
        sqliteStatement.u(((Dice) obj).id, 1);
    }
}
