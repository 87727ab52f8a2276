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
        // Only the roll (its items and advantage) is stored, so the rolled values are dropped. A
        // DAO that is not a FavouriteDao makes the cast throw.
        val roll = rollResult.roll
        (historyRepository.favourites.dao as FavouriteDao).insert(FavouriteEntry(roll))
    }
}
