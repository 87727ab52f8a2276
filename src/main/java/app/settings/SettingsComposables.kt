package app.settings

import com.dorlevia.rpgdiceroller.R
import l0.r1_2
import l0.y5_2
import y.q1_2

// Each lambda skips its content when the composer reports that nothing changed.
internal val settingsTitle = v0.a_2(1333391500, { composer: n0.i_2, changed: Int ->
    if ((changed and 0xB) == 0x2 && composer.B()) {
        composer.e()
    } else {
        // Title text is looked up through the composer on each run that isn't skipped, not cached
        // in the lambda.
        y5_2.b(
            o1.c_2.g0(R.string.settings_title, composer), null, 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }
}, false)

/**
 * Also used as the content of SettingsButtonContent, so changing it changes that button too.
 */
internal val navigateBackIcon = v0.a_2(1107833963, { composer: n0.i_2, changed: Int ->
    if ((changed and 0xB) == 0x2 && composer.B()) {
        composer.e()
    } else {
        // The navigate-back string is passed as the icon's content description for accessibility.
        r1_2.b(
            i0.a_2.a(),
            o1.c_2.g0(R.string.content_description_navigate_back, composer),
            null, 0L, composer, 0, 12
        )
    }
}, false)

/**
 * Produces no UI on either branch; only the skip path calls e().
 */
internal val noOpContent = v0.a_2(-1931906895, { composer: n0.i_2, changed: Int ->
    if ((changed and 0xB) == 0x2 && composer.B()) {
        composer.e()
    }
}, false)

/**
 * This form takes a q1_2 scope as an extra first parameter, so its skip test uses a different mask
 * from the two-parameter lambdas.
 */
internal val cancelTextButton = v0.a_2(499878384, { scope: q1_2, composer: n0.i_2, changed: Int ->
    if ((changed and 0x51) == 0x10 && composer.B()) {
        composer.e()
    } else {
        y5_2.b(
            o1.c_2.g0(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 0, 0, 131070
        )
    }
}, false)

internal val themeLabel = v0.a_2(-1078797899, { composer: n0.i_2, changed: Int ->
    if ((changed and 0xB) == 0x2 && composer.B()) {
        composer.e()
    } else {
        y5_2.b(
            o1.c_2.g0(R.string.settings_theme, composer), null, 0L, 0L, null, null, null,
            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }
}, false)

/**
 * OK and Cancel come from the platform's android.R strings, not the app's own resources.
 */
internal val okTextButton = v0.a_2(-277596193, { scope: q1_2, composer: n0.i_2, changed: Int ->
    if ((changed and 0x51) == 0x10 && composer.B()) {
        composer.e()
    } else {
        y5_2.b(
            o1.c_2.g0(android.R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, null, composer, 0, 0, 131070
        )
    }
}, false)

/**
 * Same output as cancelTextButton, but built with its own key, so the two stay separate instances.
 */
internal val cancelTextButtonAlt = v0.a_2(85870305, { scope: q1_2, composer: n0.i_2, changed: Int ->
    if ((changed and 0x51) == 0x10 && composer.B()) {
        composer.e()
    } else {
        y5_2.b(
            o1.c_2.g0(android.R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, null, composer, 0, 0, 131070
        )
    }
}, false)

internal val clearDataLabel = v0.a_2(1053595878, { composer: n0.i_2, changed: Int ->
    if ((changed and 0xB) == 0x2 && composer.B()) {
        composer.e()
    } else {
        y5_2.b(
            o1.c_2.g0(R.string.settings_clear_data, composer), null, 0L, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }
}, false)

/**
 * Shows the confirmation text only; the clear-data action itself is wired up elsewhere.
 */
internal val clearDataConfirmation = v0.a_2(1235329127, { composer: n0.i_2, changed: Int ->
    if ((changed and 0xB) == 0x2 && composer.B()) {
        composer.e()
    } else {
        y5_2.b(
            o1.c_2.g0(R.string.settings_clear_data_confirmation, composer), null, 0L, 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
        )
    }
}, false)
