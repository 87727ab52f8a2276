package preferences

/**
 * The theme chosen in Settings. Stored by name, and the settings screen lists the entries in this
 * order, so keep both names and order.
 */
enum class ThemePreference {
    SYSTEM,
    LIGHT,
    DARK,
}
