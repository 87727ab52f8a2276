package app.rolldice

import com.dorlevia.data.Repository
import history.db.HistoryRepository

/**
 * Holds the roll screen's repositories: the dice, the history and the favourites.
 */
class DiceRepositories(
    val dice: Repository,
    val history: HistoryRepository,
    val favourites: Repository,
)
