package app.history

import app.roll.RollResult
import com.dorlevia.feature.history.HistoryViewModel
import history.db.HistoryEntry
import kotlinx.coroutines.CoroutineScope

internal class RollClickedCoroutine(
    private val model: HistoryViewModel,
    private val rollResult: RollResult
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val historyRepository = model.historyRepository
        // Rolls the same items with the same advantage again.
        val rollResult = rollResult.roll.toResult()
        // No id is passed, so the new roll is stored as a new entry. The dice are copied into a
        // fresh ArrayList.
        val historyEntry = HistoryEntry(
            items = ArrayList(rollResult.dice),
            advantageType = rollResult.roll.advantage,
            total = rollResult.total,
            extraText = rollResult.extraText
        )

        historyRepository.history.dao.insertRoll(historyEntry)
    }
}
