/*
 * No-argument action that passes a fixed theme to the selection callback, then calls the dismiss
 * callback.
 */
package app.settings

import preferences.ThemePreference

internal class ThemeSelectedAction(
    private val theme: ThemePreference,
    private val onDismiss: () -> Unit,
    private val onThemeSelected: (ThemePreference) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        onThemeSelected(theme)
        onDismiss()
    }
}
