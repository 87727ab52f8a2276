package app.history

import androidx.compose.material3.DismissValue

internal class SwipeDismissHandler(
    private val onDelete: (HistoryViewItem) -> Unit,
    private val item: HistoryViewItem
) : (DismissValue) -> Boolean {
    override fun invoke(value: DismissValue): Boolean {
        // A swipe in either direction requests deletion; the row always finishes its animation.
        if (value == DismissValue.DismissedToEnd || value == DismissValue.DismissedToStart) {
            onDelete(item)
        }
        return true
    }

}
