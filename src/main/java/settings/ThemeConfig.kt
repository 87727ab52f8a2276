package settings

import preferences.ThemePreference

/**
 * The activity's view of the stored preferences: the theme to apply.
 */
data class ThemeConfig(
    val themePreference: ThemePreference,
)
