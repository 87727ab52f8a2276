/*
 * Drives DiceScreen with a DiceViewModel from the app's view-model component, over the same dice,
 * history and favourites tables the test reads back. Taps on dice, modifiers and advantage toggles
 * build a roll. Roll! opens the result dialog, stores a history entry and logs analytics events. A
 * FirebaseAnalytics instance the test installs in the singleton's provider captures those events.
 * Each test starts once the dice list has loaded.
 */
package app.rolldice

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import app.navigation.singleton
import app.navigation.viewModel
import app.roll.AdvantageType
import app.roll.RollState
import com.dorlevia.feature.rolldice.DiceViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.google.firebase.analytics.FirebaseAnalytics
import history.db.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
class DiceScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val diceDao = singleton().provideDiceDatabaseProvider.get().diceDao()
    private val historyDao = singleton().provideHistoryDatabaseProvider.get().historyDao()
    private val favouritesDao = singleton().provideFavouritesDatabaseProvider.get().favouritesDao()
    /**
     * It is installed before model is built, so the events the screen logs land in
     * firebase.events.
     */
    private val firebase = FirebaseAnalytics().also { singleton().provideAnalyticsProvider.get().analytics = it }
    private val model = viewModel<DiceViewModel>()

    @Before
    fun show() {
        rule.setContent { DiceScreen(model, navigateToCreateDice = {}) }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("d20").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * The unmerged tree lets labels inside merged buttons be clicked.
     */
    private fun tap(vararg texts: String) = texts.forEach { rule.onNodeWithText(it, useUnmergedTree = true).performClick() }

    private fun dice(id: Int) = diceDao.getAll().await().single { it.id == id }

    @Test
    fun rollsTheBuiltRollStoresItInHistoryAndLogsIt() {
        // With nothing built, Roll! opens no dialog and logs nothing.
        tap("Roll!")
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(emptyList<String>(), firebase.events)

        tap("d6", "d6")
        // The grid is one row high and scrolls; d20 sits in its second row.
        rule.onNodeWithText("d20").performScrollTo().performClick()
        tap("+1")
        rule.onNodeWithText("2d6 + 1d20 + 1").assertExists()
        tap("Roll!")
        val result = model.state.value.rollResult!!
        // 2d6 + 1d20 + 1 ranges from 2 + 1 + 1 = 4 to 12 + 20 + 1 = 33.
        assertTrue(result.total in 4..33)
        rule.onNodeWithText(result.total.toString()).assertExists()
        // The history write is asynchronous, so the test polls for it.
        rule.waitUntil(10_000) { historyDao.getHistory().await().isNotEmpty() }
        val entry = historyDao.getHistory().await().single()
        assertEquals(listOf(DiceItem(dice(6), 2), DiceItem(dice(20), 1), NumberItem(1)), entry.items.map { it.roll })
        // The stored entry holds the same per-item results as the dialog's result.
        assertEquals(result.dice, entry.items)
        assertEquals(result.total, entry.total)
        assertEquals(listOf("roll_dice_selected"), firebase.events)
    }

    @Test
    fun savesTheRollAsAFavouriteFromTheResultDialog() {
        // One d4 is rolled with advantage and then saved from the dialog.
        tap("d4", "Adv", "Roll!", "Add to favourites")
        rule.waitUntil(10_000) { favouritesDao.getAll().await().isNotEmpty() }
        val favourite = favouritesDao.getAll().await().single()
        assertEquals(listOf(DiceItem(dice(4), 1)), favourite.items)
        assertEquals(AdvantageType.ADVANTAGE, favourite.advantageType)
        assertEquals(listOf("roll_dice_selected", "roll_added_to_favourites"), firebase.events)
        rule.onNodeWithText("Add to favourites").assertDoesNotExist()
    }

    @Test
    fun buildsTheRollByItsRules() {
        // A repeated d6 after d8 starts a new group instead of joining the first one. The +1, -1,
        // -1 taps sum to a single -1 modifier.
        tap("d6", "d8", "d6", "+1", "-1", "-1")
        rule.onNodeWithText("1d6 + 1d8 + 1d6 + -1").assertExists()
        val roll = model.state.value.roll

        tap("Adv")
        assertEquals(AdvantageType.ADVANTAGE, model.state.value.roll.advantage)
        tap("Dis")
        assertEquals(AdvantageType.DISADVANTAGE, model.state.value.roll.advantage)
        // A second Dis tap clears the choice, restoring the roll as it was before Adv.
        tap("Dis")
        assertEquals(roll, model.state.value.roll)

        // Dismissing with OK keeps the built roll for another roll.
        tap("Roll!", "OK")
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(roll, model.state.value.roll)
        rule.onNodeWithText("1d6 + 1d8 + 1d6 + -1").assertExists()

        // The Icon button clears the built roll.
        rule.onNodeWithContentDescription("Icon").performClick()
        assertEquals(RollState(0), model.state.value.roll)
    }

    @Test
    fun aDiceWhoseIconMatchesNoDrawableShowsTheDefaultIcon() {
        // A dice whose icon name matches no drawable still renders, labelled by the dice name.
        runBlocking { diceDao.saveDice(Dice(0, "Fate", arrayListOf(1, 2, 3), false, "no_such_icon")) }
        // Idling the main looper lets the saved dice reach the view model's list.
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); model.state.value.diceList.value.any { it.name == "Fate" } }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Fate"))
        rule.onNodeWithContentDescription("Fate").assertExists()
    }
}
