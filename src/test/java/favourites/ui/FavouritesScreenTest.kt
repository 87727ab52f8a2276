/*
 * UI tests for the favourites Compose screen, backed by ScreenDatabases, plus a check of how
 * FavouritesRepositories builds row titles and descriptions. show() puts up the empty screen,
 * inserts two favourites and waits until both rows appear. It then returns the DAO's LiveData with
 * a lasting observer, so its value stays current for later checks. The tests roll, rename, cancel,
 * delete and swipe, checking both what is on screen and what is stored.
 */
package favourites.ui

import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.LiveData
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import app.history.ScreenDatabases
import app.navigation.viewModel
import com.dorlevia.data.Repository
import com.dorlevia.feature.favourites.FavouritesViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import favourites.db.FavouriteItem
import history.db.HistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FavouritesScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val dbs = ScreenDatabases()
    private val d6 = Dice(6, "d6", ArrayList((1..6).toList()), true, null)
    private val fireball = FavouriteItem(items = arrayListOf(DiceItem(d6, 2), NumberItem(3)), name = "Fireball", appendRollInfoToName = false)
    /**
     * A one-sided die whose only face is 5 makes 2d1 always roll 10, shown as 5 + 5, so the result
     * can be asserted exactly.
     */
    private val sneak = FavouriteItem(items = arrayListOf(DiceItem(Dice(1, "d1", arrayListOf(5), false, null), 2)), name = "Sneak")

    /**
     * Counts the matching nodes without failing when there are none, so it can be used inside
     * waitUntil.
     */
    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    /** The screen with no favourites, then with the two stored. */
    private fun show(): LiveData<List<FavouriteItem>> {
        val model = viewModel<FavouritesViewModel>()
        rule.setContent { FavouritesScreen(model) }
        rule.onNodeWithText("No favourites yet").assertExists()
        runBlocking { dbs.favouritesDao.insert(fireball); dbs.favouritesDao.insert(sneak) }
        // Fireball's append flag is false, so its row reads just Fireball; Sneak's row adds the
        // roll text and reads Sneak 2d1.
        rule.waitUntil(5000) { count("Fireball") == 1 && count("Sneak 2d1") == 1 }
        // The empty observer keeps the LiveData active, so value follows the table for the rest of
        // the test.
        return dbs.favouritesDao.getAll().also { it.observeForever {} }
    }

    @Test
    fun rollsAFavouriteAndSavesOnlyTheSavedName() {
        val stored = show()
        // The click goes to the row's clickable child, which rolls the favourite; the result
        // dialog offers no Add to favourites action.
        rule.onNodeWithText("Sneak 2d1").onChildren().filterToOne(hasClickAction()).performClick()
        rule.onNodeWithText("10").assertExists()
        rule.onNodeWithText("5 + 5").assertExists()
        rule.onNodeWithText("Add to favourites").assertDoesNotExist()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("10").assertDoesNotExist()

        rule.onNodeWithText("Fireball").performClick()
        // The first node that accepts text input holds the favourite's name.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Meteor")
        rule.onNodeWithText("Cancel").performClick()
        Thread.sleep(300) // time for a stray write to land
        rule.waitForIdle()
        // Cancel discards the typed name, so the first stored row still reads Fireball.
        assertEquals("Fireball", stored.value!![0].name)
        rule.onNodeWithText("Fireball").performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Firebolt")
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(5000) { count("Firebolt") == 1 && stored.value?.get(0)?.name == "Firebolt" }
        // Only the name changes; ids 1 and 2 follow the insert order in show().
        assertEquals(listOf(fireball.copy(id = 1, name = "Firebolt"), sneak.copy(id = 2)), stored.value)
    }

    @Test
    fun deletesFromTheDialogAndBySwipe() {
        val stored = show()
        rule.onNodeWithText("Fireball").performClick()
        rule.onNodeWithText("Delete").performClick()
        rule.waitUntil(5000) { count("Fireball") == 0 && stored.value?.size == 1 }
        // A right swipe deletes the remaining row, after which the empty message returns and the
        // table is empty.
        rule.onNodeWithText("Sneak 2d1").performTouchInput { swipeRight() }
        rule.waitUntil(5000) { count("No favourites yet") == 1 && stored.value?.isEmpty() == true }
    }

    @Test
    fun titleAppendsTheRollTextOnlyWhenAsked() {
        // Fireball's flag keeps its title bare, Sneak's appends 2d1, and an empty name leaves only
        // the roll text. The description is the roll text, for example 2d6 + 3 for two d6 and a
        // +3.
        val rows = FavouritesRepositories(HistoryRepository(dbs.historyDao), Repository()).toRollItems(listOf(fireball, sneak, sneak.copy(name = "")))
        assertEquals(listOf("Fireball", "Sneak 2d1", "2d1"), rows.map { it.title })
        assertEquals(listOf("2d6 + 3", "2d1", "2d1"), rows.map { it.description })
    }
}
