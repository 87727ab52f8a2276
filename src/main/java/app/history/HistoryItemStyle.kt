package app.history

import app.roll.AdvantageType

/**
 * How a history row is drawn: the shapes of its rolled items and its advantage.
 */
data class HistoryItemStyle(
    val shape: List<String?>,
    val advantageType: AdvantageType,
)
