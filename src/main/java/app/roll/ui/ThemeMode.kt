package app.roll.ui

/**
 * Which scheme [RollTheDiceTheme] applies; FOLLOW_SYSTEM follows the configuration's night mode.
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM,
}
