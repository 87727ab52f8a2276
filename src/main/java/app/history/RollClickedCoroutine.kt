package app.history

import app.roll.RollResult
import com.dorlevia.feature.history.HistoryViewModel
import history.db.HistoryDao
import history.db.HistoryEntry
import kotlinx.coroutines.CoroutineScope

internal class RollClickedCoroutine(
    private val model: HistoryViewModel,
    private val rollResult: RollResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val historyRepository = model.historyRepository
        val rollResult = rollResult
        // No id is passed, so HistoryEntry's default id applies. The dice are copied into a fresh
        // ArrayList.
        val historyEntry = HistoryEntry(
            diceSelected = ArrayList(rollResult.dice),
            dieSetId = rollResult.dieSet.id,
            timestamp = rollResult.timestamp,
            favouriteStatus = rollResult.favouriteStatus
        )

        (historyRepository.history.dao as HistoryDao).updateRoll(historyEntry)
    }
}
