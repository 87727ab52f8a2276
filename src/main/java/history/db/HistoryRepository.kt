package history.db

/**
 * The history repository the view-model component builds new on every call: it wraps the DAO.
 */
class HistoryRepository(val dao: HistoryDao)
