/*
 * Rebuilds a stored history entry from a displayed item and deletes it through the history DAO
 * when run as a suspend block; the scope argument is unused.
 */
package app.history

import com.dorlevia.feature.history.HistoryViewModel
import history.db.HistoryEntry
import kotlinx.coroutines.CoroutineScope

internal class ItemDeletedCoroutine(
    private val model: HistoryViewModel,
    private val historyViewItem: HistoryViewItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val historyRepository = model.historyRepository
        // Unlike a new roll, the entry keeps the item's id, so it refers to the stored roll; the
        // dice are copied into a fresh list.
        val historyEntry = HistoryEntry(
            id = historyViewItem.id,
            items = ArrayList(historyViewItem.rollResult.dice),
            advantageType = historyViewItem.rollResult.roll.advantage,
            total = historyViewItem.rollResult.total,
            extraText = historyViewItem.rollResult.extraText
        )
        historyRepository.history.dao.deleteRoll(historyEntry)
    }
}
