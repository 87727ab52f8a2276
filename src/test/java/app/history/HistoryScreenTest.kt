/*
 * Runs HistoryScreen and HistoryItemMapper against the app's real history and favourites tables.
 * The screen test inserts two rolls and opens one row's result dialog to save a favourite. It then
 * re-rolls the other row and swipes the first away, checking both the visible rows and the tables
 * after each step. The mapper test varies one entry's extraText and stored advantage type to show
 * which of them decides the label.
 */
package app.history

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import app.navigation.singleton
import app.navigation.viewModel
import app.roll.AdvantageType
import com.dorlevia.feature.history.HistoryViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import favourites.db.FavouriteItem
import history.db.HistoryEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The history and favourites DAOs of the app's singleton component. */
class ScreenDatabases {
    /**
     * These come from the same singleton component that viewModel() builds from, so the screen and
     * the test share these tables.
     */
    val historyDao = singleton().provideHistoryDatabaseProvider.get().historyDao()
    val favouritesDao = singleton().provideFavouritesDatabaseProvider.get().favouritesDao()
}

@RunWith(AndroidJUnit4::class)
class HistoryScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val dbs = ScreenDatabases()
    private val d6 = Dice(6, "d6", ArrayList((1..6).toList()), true, null)
    /**
     * Two d6 showing 3 and 4, plus a modifier of 5, give a total of 12.
     */
    private val twelve = HistoryEntry(items = arrayListOf(DiceRollItemResult(DiceItem(d6, 2), arrayListOf(3, 4)), ModifierRollItemResult(NumberItem(5), 5)), total = 12)
    private val seven = HistoryEntry(items = arrayListOf(ModifierRollItemResult(NumberItem(7), 7)), total = 7)

    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun listsRollsShowsDialogSavesFavouriteRerollsAndSwipesToDelete() {
        // Empty observers keep each LiveData active, so its value follows the table while the test
        // polls it.
        val history = dbs.historyDao.getHistory().also { it.observeForever {} }
        val favourites = dbs.favouritesDao.getAll().also { it.observeForever {} }
        val model = viewModel<HistoryViewModel>()
        rule.setContent { HistoryScreen(model) }
        rule.onNodeWithText("No rolls yet").assertExists()
        runBlocking { dbs.historyDao.insertRoll(twelve); dbs.historyDao.insertRoll(seven) }
        rule.waitUntil(5000) { count("12") == 1 && count("7") == 1 }

        rule.onNodeWithText("12").performClick()
        rule.onNodeWithText("3 + 4 + 5").assertExists()
        rule.onNodeWithText("Add to favourites").performClick()
        rule.waitUntil(5000) { rule.waitForIdle(); favourites.value?.size == 1 }
        // The favourite keeps the roll's items, the dice with their count and the number, but none
        // of the rolled faces.
        assertEquals(FavouriteItem(1, arrayListOf(DiceItem(d6, 2), NumberItem(5))), favourites.value!![0])
        rule.onNodeWithText("3 + 4 + 5").assertDoesNotExist()

        // The second Re roll button belongs to the 7 entry. That entry is only a fixed modifier,
        // so its re-roll totals 7 again.
        rule.onAllNodesWithContentDescription("Re roll")[1].performClick()
        rule.waitUntil(5000) { count("7") == 2 && history.value?.size == 3 }
        // The re-roll is stored as a new row with id 3, equal to seven in every other field.
        assertEquals(seven.copy(id = 3), history.value!![2])

        rule.onNodeWithText("12").performTouchInput { swipeRight() }
        // Swiping deletes entry 1, which leaves ids 2 and 3.
        rule.waitUntil(5000) { count("12") == 0 && history.value?.size == 2 }
        assertEquals(listOf(2, 3), history.value!!.map { it.id })
    }

    @Test
    fun mapperLabelsByTheExtraTextsFirstNumberElseByTheStoredType() {
        fun label(extraText: String, stored: AdvantageType = AdvantageType.NONE) =
            HistoryItemMapper(listOf(seven.copy(advantageType = stored, extraText = extraText)))[0].rollResult.historyItemStyle.advantageType
        // The first number in extraText is compared with the total 7. Here 5 is lower, so the kept
        // roll was the higher one, which means advantage.
        assertEquals(AdvantageType.ADVANTAGE, label("5 (5)"))
        // When that number ties with the total, the stored type decides.
        assertEquals(AdvantageType.NONE, label("7 (7)"))
        assertEquals(AdvantageType.ADVANTAGE, label("7 (7)", AdvantageType.ADVANTAGE))
        // A 9 is above 7, which gives disadvantage and overrides the stored advantage.
        assertEquals(AdvantageType.DISADVANTAGE, label("9 (4 + 5)", AdvantageType.ADVANTAGE))
        // With no number to read, the stored type is used.
        assertEquals(AdvantageType.ADVANTAGE, label("", AdvantageType.ADVANTAGE))
        assertEquals(AdvantageType.DISADVANTAGE, label("", AdvantageType.DISADVANTAGE))
    }
}
