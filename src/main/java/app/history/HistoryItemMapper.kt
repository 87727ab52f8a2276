package app.history

import app.roll.AdvantageType
import app.history.HistoryItemStyle
import app.roll.RollResult
import history.db.HistoryEntry

/**
 * Turns stored history entries into list rows, one row per entry and in the same order.
 */
internal object HistoryItemMapper : (List<HistoryEntry>) -> List<HistoryViewItem> {

    /**
     * Map the [HistoryEntry] to a [HistoryViewItem].
     */
    override fun invoke(history: List<HistoryEntry>) = history.map { entry ->

        // Without extra text the stored advantage type is used; otherwise the first value of the
        // extra text is compared with the total.
        val advantageType = if (entry.extraText.isEmpty()) {
            entry.advantageType
        } else {
            val extraResultData = entry.extraText.split(" ")
            // Throws if the first word isn't an integer. A tie keeps the stored type; with extra
            // text "15 9" and total 12, 15 > 12 gives DISADVANTAGE.
            if (extraResultData[0].toInt() == entry.total) entry.advantageType
            else if (extraResultData[0].toInt() > entry.total) AdvantageType.DISADVANTAGE else AdvantageType.ADVANTAGE
        }

        // Adjustments are always empty here.
        val rollResult = RollResult(
            historyItemStyle = HistoryItemStyle(
                shape = entry.items.map { it.shape },
                advantageType = advantageType,
            ),
            dice = entry.items,
            adjustments = emptyList(),
            extraText = entry.extraText
        )

        HistoryViewItem(
            id = entry.id,
            rollResult = rollResult
        )
    }
}
