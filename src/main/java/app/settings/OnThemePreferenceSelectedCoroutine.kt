/*
 * Passes the selected theme to the preferences repository's update call and suspends until it
 * returns.
 */
package app.settings

import com.dorlevia.feature.settings.SettingsViewModel
import preferences.ThemePreference

internal suspend fun SettingsViewModel.onThemePreferenceSelectedCoroutine(theme: ThemePreference) {
    userPreferences.preferences.updateThemePreference(theme)
}
