/*
 * Checks RollState.toResult with a scripted Random, so every die's face is known in advance. Dice
 * items take one index per die and numbers add their value. With advantage the roll is made twice:
 * one total is kept and the other is shown in extraText.
 */
package app.roll

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RollStateTest {

    /**
     * Faces of 10 to 60 make each result reveal which index was picked.
     */
    private val d6 = Dice(6, "d6", arrayListOf(10, 20, 30, 40, 50, 60), true, null)

    /** Picks the given side indexes in turn. */
    private fun sides(vararg indexes: Int) = object : Random() {
        val next = indexes.iterator()
        // Any call other than nextInt(until) fails the test.
        override fun nextBits(bitCount: Int) = throw UnsupportedOperationException()
        override fun nextInt(until: Int) = next.next()
    }

    @Test
    fun eachDiceRollsItsCountAndNumbersAdd() {
        val state = RollState(items = listOf(DiceItem(d6, 2), NumberItem(1)))
        // Index 4 gives 50 and index 1 gives 20; with the modifier of 1 the total is 71.
        val result = state.toResult(sides(4, 1))
        assertEquals(listOf(DiceRollItemResult(DiceItem(d6, 2), arrayListOf(50, 20)), ModifierRollItemResult(NumberItem(1), 1)), result.dice)
        assertEquals(71, result.total)
        assertEquals("50 + 20 + 1", result.results)
        assertEquals("", result.extraText)
        assertEquals(state, result.roll)
    }

    @Test
    fun advantageKeepsTheHigherAndDisadvantageTheLowerRoll() {
        val items = listOf(DiceItem(d6, 1), NumberItem(1))
        // The first roll gives 10 + 1, the second 60 + 1.
        val advantage = RollState(items = items, advantage = AdvantageType.ADVANTAGE).toResult(sides(0, 5))
        // Advantage keeps 61 and shows the discarded 11 with its parts. Disadvantage keeps 11 and
        // shows 61.
        assertEquals(61, advantage.total)
        assertEquals("11 (10 + 1)", advantage.extraText)
        assertEquals(AdvantageType.ADVANTAGE, advantage.roll.advantage)
        val disadvantage = RollState(items = items, advantage = AdvantageType.DISADVANTAGE).toResult(sides(0, 5))
        assertEquals(11, disadvantage.total)
        assertEquals("61 (60 + 1)", disadvantage.extraText)
    }
}
