package app.roll

import app.history.HistoryItemStyle
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitem.RollItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.RollItemResult
import kotlin.random.Random

/**
 * The roll being built: its entries in order and the advantage setting.
 */
data class RollState(
    val id: Int = 0,
    val items: List<RollItem> = emptyList(),
    val advantage: AdvantageType = AdvantageType.NONE,
) {
    /** The roll as text, e.g. "2d6 + 1d20 + 1". */
    val rollText: String
        get() = items.joinToString(" + ") {
            when (it) {
                is DiceItem -> "${it.count}${it.dice.name}"
                is NumberItem -> it.value.toString()
            }
        }

    /**
     * Rolls each dice count times, each a random side; numbers add their value. With advantage or
     * disadvantage the whole roll is rolled twice and the higher or lower total is kept.
     */
    fun toResult(random: Random = Random.Default): RollResult {
        val first = result(random)
        if (advantage == AdvantageType.NONE) {
            return first
        }
        val second = result(random)
        val keepFirst = if (advantage == AdvantageType.ADVANTAGE) first.total >= second.total else first.total <= second.total
        val (kept, other) = if (keepFirst) first to second else second to first
        return kept.copy(extraText = "${other.total} (${other.results})")
    }

    private fun result(random: Random): RollResult {
        val dice = items.map<RollItem, RollItemResult> {
            when (it) {
                is DiceItem -> DiceRollItemResult(it, ArrayList(List(it.count) { _ -> it.dice.sides.random(random) }))
                is NumberItem -> ModifierRollItemResult(it, it.value)
            }
        }
        return RollResult(HistoryItemStyle(dice.map { it.shape }, advantage), dice)
    }
}
