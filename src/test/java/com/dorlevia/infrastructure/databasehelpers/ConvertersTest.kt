/*
 * Checks the Room type converters that turn roll items, roll results and int lists into JSON text
 * and back. A round trip must keep each element's concrete subclass. Input with an unknown
 * CLASSNAME, or with no DATA, must raise JsonParseException instead of producing a list.
 */
package com.dorlevia.infrastructure.databasehelpers

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ConvertersTest {

    private val converters = Converters()
    /**
     * A non-standard die with a negative side and a non-null last argument, so the round trip has
     * to carry both.
     */
    private val dice = DiceItem(Dice(3, "Fate", arrayListOf(-1, 0, 1), false, "fate"), 2)

    @Test
    fun rollItemsAndResultsSurviveARoundTripWithTheirSubclasses() {
        val items = listOf(dice, NumberItem(-2))
        assertEquals(items, converters.rollItemsFromJson(converters.rollItemsToJson(items)))
        val results = listOf(DiceRollItemResult(dice, arrayListOf(1, -1)), ModifierRollItemResult(NumberItem(-2), -2))
        assertEquals(results, converters.rollItemResultsFromJson(converters.rollItemResultsToJson(results)))
    }

    @Test
    fun unknownClassNameOrMissingDataIsAParseError() {
        // The first input has an unknown class name and the second has a known name but no DATA.
        // The replace call turns the second into a result class name, so the results parser meets
        // the same two faults.
        for (json in listOf("""[{"CLASSNAME":"Other","DATA":{}}]""", """[{"CLASSNAME":"NumberItem"}]""")) {
            assertThrows(JsonParseException::class.java) { converters.rollItemsFromJson(json) }
            assertThrows(JsonParseException::class.java) { converters.rollItemResultsFromJson(json.replace("NumberItem", "ModifierRollItemResult")) }
        }
    }

    @Test
    fun intListKeepsInts() {
        // Checks that the numbers, including the negative one, come back as Ints that equal the
        // list.
        assertEquals(arrayListOf(1, 20, -3), converters.intListFromJson("[1,20,-3]"))
    }
}
