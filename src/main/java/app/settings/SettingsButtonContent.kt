package app.settings

import l0.q1_2

internal class SettingsButtonContent(
    private val onClick: () -> Unit
) : Function2<n0.i_2, Int, Unit> {
    override operator fun invoke(composer: n0.i_2, changed: Int) {
        if ((changed and 0xB) == 0x2 && composer.B()) {
            composer.e()
        } else {
            // Only onClick differs between instances; the shared navigateBackIcon is always the
            // button content.
            q1_2.a(
                onClick,
                null,
                false,
                null,
                null,
                navigateBackIcon,
                composer,
                0x30000,
                0x1E
            )
        }
    }
}
