package app.history

import app.roll.RollResult
import app.roll.ui.RollWidgets
import l0.j4_2
import l0.z0_2
import n0.i_2

internal class RollItemContentLambda(
    private val items: List<HistoryViewItem>,
    private val onDelete: (HistoryViewItem) -> Unit,
    private val onRollClick: (RollResult) -> Unit,
    private val onFavouriteClick: (RollResult) -> Unit
) : (z.b_2, Int, i_2, Int) -> Unit {
    override fun invoke(scope : z.b_2, index: Int, composer : i_2, changed : Int) {
        // The index must be within items; each row shows exactly one item.
        val historyViewItem = items[index]
        // The dismiss state pairs this item with onDelete and takes its threshold from
        // DismissFractionLambda.
        RollWidgets.showSwipeToDismiss(
            j4_2.b(SwipeDismissHandler(onDelete, historyViewItem), DismissFractionLambda, composer),
            v0.b_2.b(composer, -30055572, HistoryItemRowContent(historyViewItem, onRollClick, onFavouriteClick)),
            composer,
            48
        )
        z0_2.a(null, 0.0f, 0L, composer, 0, 7)
    }
}
