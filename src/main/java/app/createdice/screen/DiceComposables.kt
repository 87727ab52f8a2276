package app.createdice.screen

import l0.a6_2
import l0.b6_2
import l0.r1_2
import l0.y5_2
import n0.i_2
import y.q1_2

object DiceComposables {
    val backButtonLambda: v0.a_2 = v0.a_2(1873450801, { composer: i_2, changed: Int ->
        if ((changed and 11) != 2 || !composer.B()) {
            r1_2.b(i0.a_2.a(), "Back", null, 0L, composer, 48, 12)
        } else {
            composer.e()
        }
    }, false)
    val nameLabelLambda: v0.a_2 = v0.a_2(930481125, { composer: i_2, changed: Int ->
        if ((changed and 11) != 2 || !composer.B()) {
            y5_2.b("Name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
        } else {
            composer.e()
        }
    }, false)
    val addSideLambda: v0.a_2 = v0.a_2(-200195609, { _: q1_2, composer: i_2, changed: Int ->
        if ((changed and 81) != 16 || !composer.B()) {
            r1_2.b(j0.a_2.a(), "Add side", null, 0L, composer, 48, 12)
        } else {
            composer.e()
        }
    }, false)
    val saveButtonLambda: v0.a_2 = v0.a_2(122552894, { _: q1_2, composer: i_2, changed: Int ->
        if ((changed and 81) != 16 || !composer.B()) {
            val modifier = androidx.compose.foundation.layout.e_2.e(androidx.compose.ui.e_2.a_2.b, 8f)
            // The f and E calls surround the b6_2.a_5 read; keep them paired and in this order.
            composer.f(1267931037)
            // This cast throws unless b6_2.a_5 holds an a6_2.
            val typography = composer.r(b6_2.a_5) as a6_2
            composer.E()
            y5_2.b("Save", modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer, 54, 0, 65532)
        } else {
            composer.e()
        }
    }, false)
}
