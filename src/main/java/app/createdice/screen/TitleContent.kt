package app.createdice.screen

import l0.y5_2
import n0.i_2

class TitleContent(val state: CreateDiceViewState) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        if ((changed and 11) != 2 || !composer.B()) {
            // A null id is checked first, so a standard dice without an id still shows "Create
            // custom dice".
            val tpl = if (state.dice.id == null) "Create custom dice" else if (state.standardDice) "View dice" else "Edit custom dice"
            y5_2.b(tpl, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        } else {
            composer.e()
        }
    }
}
