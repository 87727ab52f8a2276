package app.history

import app.roll.RollResult

/**
 * The history is empty until the view model delivers the stored rolls.
 */
data class HistoryViewState(
    val history: List<HistoryViewItem> = emptyList(),
    val rollResult: RollResult? = null,
    val showResultsDialog: Boolean = false
)
