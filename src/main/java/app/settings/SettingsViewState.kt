/*
 * Immutable settings UI state: a theme flow, empty by default, and an optional snackbar.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import preferences.ThemePreference

data class SettingsViewState(
    val theme: Flow<ThemePreference> = emptyFlow(),
    val snackbarState: SnackbarState? = null
)
