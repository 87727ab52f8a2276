package app.history

import com.dorlevia.data.Repository
import history.db.HistoryRepository
import historyscreen.IHistoryRepository

/**
 * What the view-model component hands the history view model: the history and favourites
 * repositories.
 */
class HistoryRepositories(
    override val history: HistoryRepository,
    override val favourites: Repository,
) : IHistoryRepository
