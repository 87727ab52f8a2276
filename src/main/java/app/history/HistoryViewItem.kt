/*
 * Pairs a roll result with the id of its stored history entry.
 */
package app.history

import app.roll.RollResult

data class HistoryViewItem(
    val id: Int,
    val rollResult: RollResult
)
