package app.dice;

import u4.m_2;
import u4.t_2;

/**
 * Removes every row of dice_table and binds no parameters.
 */
public final class DiceDeleteAllStatement extends t_2 {
    public DiceDeleteAllStatement(m_2 database) {
        super(database);
    }

    @Override
    public final String c() {
        return "DELETE FROM dice_table";
    }
}
