package app.roll

import app.history.HistoryItemStyle
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult

/**
 * The outcome of a roll. With advantage or disadvantage, extraText holds the roll that was not
 * kept: its total first, then its breakdown.
 */
data class RollResult(
    val historyItemStyle: HistoryItemStyle,
    val dice: List<RollItemResult>,
    val adjustments: List<Int> = emptyList(),
    val extraText: String = "",
) {
    val total: Int get() = dice.sumOf { it.total } + adjustments.sum()

    /** The roll that gave this result, so it can be rolled again or saved as a favourite. */
    val roll: RollState get() = RollState(items = dice.map { it.roll }, advantage = historyItemStyle.advantageType)

    /** Every rolled value in order, e.g. "3 + 5 + 1". */
    val results: String
        get() = dice.joinToString(" + ") {
            when (it) {
                is DiceRollItemResult -> it.results.joinToString(" + ")
                is ModifierRollItemResult -> it.result.toString()
            }
        }
}
