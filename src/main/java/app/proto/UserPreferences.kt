package app.proto

import preferences.ThemePreference

/**
 * The settings kept in the preferences store.
 */
data class UserPreferences(
    val themePreference: ThemePreference = ThemePreference.SYSTEM,
)
