/*
 * Builds the composable for one history list row by index: the item is shown in a swipe-to-dismiss
 * row, then a divider.
 */
package app.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.rememberDismissState
import androidx.compose.runtime.Composable
import app.roll.RollResult
import app.roll.ui.RollWidgets

/**
 * Dismissal starts at a quarter of the swipe distance, and SwipeDismissHandler, built from
 * onDelete and the item, is passed as confirmValueChange.
 */
internal fun RollItemContentLambda(
    items: List<HistoryViewItem>,
    onDelete: (HistoryViewItem) -> Unit,
    onRollClick: (RollResult) -> Unit,
    onFavouriteClick: (RollResult) -> Unit
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val historyViewItem = items[index]
        RollWidgets.showSwipeToDismiss(
            rememberDismissState(confirmValueChange = SwipeDismissHandler(onDelete, historyViewItem), positionalThreshold = DismissFractionLambda),
            HistoryItemRowContent(historyViewItem, onRollClick, onFavouriteClick)
        )
        Divider()
}
