package historyscreen

import com.dorlevia.data.Repository
import history.db.HistoryRepository

/**
 * The repositories of the history screen: the history it lists and the favourites a roll is
 * saved to.
 */
interface IHistoryRepository {
    val history: HistoryRepository

    val favourites: Repository
}

// Another name of the history mapper, as the history view model knows it.
internal typealias HistoryToItemMapper = app.history.HistoryItemMapper
