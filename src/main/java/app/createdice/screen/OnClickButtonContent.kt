package app.createdice.screen

import l0.q1_2
import n0.i_2

class OnClickButtonContent(val onClick: () -> Unit) : (i_2, Int) -> Unit {
    override fun invoke(composer: i_2, changed: Int) {
        if ((changed and 11) != 2 || !composer.B()) {
            // Every instance passes the same shared backButtonLambda as content.
            q1_2.a(onClick, null, false, null, null, DiceComposables.backButtonLambda, composer, 196608, 30)
        } else {
            composer.e()
        }
    }
}
