/*
 * Wraps the preferences repository and exposes its theme as a flow. The theme flow is cold: each
 * collect subscribes to the repository's preferences flow and hands every emitted value's theme
 * downstream through a small collector, with no filtering of repeats. Nothing is read until a
 * collector starts.
 */
package app.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import preferences.ThemePreference
import preferences.UserPreferences
import preferences.UserPreferencesRepository

class UserPreferencesHolder(
    val preferences: UserPreferencesRepository
) {
    /**
     * Flow that maps each emitted [UserPreferences] to its theme preference.
     */
    private class PreferencesThemeFlow(
        private val preferencesFlow: Flow<UserPreferences>
    ) : Flow<ThemePreference> {

        override suspend fun collect(collector: FlowCollector<ThemePreference>) {
            preferencesFlow.collect(PreferencesMapCollector(collector))
        }

        private class PreferencesMapCollector(
            private val downstream: FlowCollector<ThemePreference>
        ) : FlowCollector<UserPreferences> {

            /**
             * Calls downstream directly, so the upstream emission waits until the downstream
             * collector returns.
             */
            override suspend fun emit(value: UserPreferences) {
                downstream.emit(value.themePreference)
            }
        }
    }

    /**
     * The theme preference taken from the stored user preferences.
     */
    val themeFlow: Flow<ThemePreference> = PreferencesThemeFlow(preferences.userPreferences)
}
