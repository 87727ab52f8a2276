package app.history

import androidx.compose.runtime.Composable
import app.roll.RollResult

/**
 * The row of one history item, as the content of a swipe-to-dismiss row.
 */
internal fun HistoryItemRowContent(
    historyViewItem: HistoryViewItem,
    onRollClick: (RollResult) -> Unit,
    onFavouriteClick: (RollResult) -> Unit
): @Composable () -> Unit = {
    HistoryItemRow(historyViewItem, onRollClick, onFavouriteClick)
}
