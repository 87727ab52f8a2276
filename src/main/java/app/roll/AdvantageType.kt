package app.roll

/**
 * Stored by name in history_table and favourites_table, so the entry names must stay as they are.
 */
enum class AdvantageType {
    NONE,
    ADVANTAGE,
    DISADVANTAGE,
}
