package history.db

/**
 * The module that provides history_database; the singleton component holds it and builds the
 * database itself.
 */
class HistoryModule
