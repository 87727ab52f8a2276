package app.history

import app.roll.RollResult
import com.dorlevia.feature.history.HistoryViewModel
import favourites.db.FavouriteDao
import favourites.db.FavouriteEntry
import kotlinx.coroutines.CoroutineScope

internal class AddRollToFavouritesCoroutine(
    private val model: HistoryViewModel,
    private val rollResult: RollResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val historyRepository = model.historyRepository
        // Only the die set is stored, so the dice, timestamp and favourite status are dropped. A
        // DAO that is not a FavouriteDao makes the cast throw.
        val dieSet = rollResult.dieSet
        (historyRepository.favourites.dao as FavouriteDao).insertFavourite(FavouriteEntry(dieSet))
    }
}
