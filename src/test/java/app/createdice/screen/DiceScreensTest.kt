/*
 * Robolectric Compose tests for the dice screens, run against the singleton dice database. Each
 * test seeds or reads dice through the DAO, composes a screen with a view model from the app's
 * viewModel helper, drives it by text and content description, and checks the stored rows. await
 * idles the main looper between checks, so work posted there can run. first reads one LiveData
 * emission. The row counts assume seven dice are stored before a test adds its own.
 */
package app.createdice.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import app.elvero.ElveRoScreen
import app.navigation.singleton
import app.navigation.viewModel
import com.dorlevia.feature.createdice.CreateDiceViewModel
import com.dorlevia.feature.elvero.ElveRoViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "h1000dp")
class DiceScreensTest {
    @get:Rule
    val rule = createComposeRule()

    private val dao = singleton().provideDiceDatabaseProvider.get().diceDao()

    /**
     * Polls for up to 10 000 ms and idles the main looper before each check. It fails the test if
     * the condition never holds.
     */
    private fun await(condition: () -> Boolean) = rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Returns the first value delivered after observing starts, which can be the value the
     * LiveData already holds. The observer is removed before returning.
     */
    private fun <T> LiveData<T>.first(): T {
        val seen = ArrayList<T>()
        val observer = Observer<T> { seen += it }
        observeForever(observer)
        await { seen.isNotEmpty() }
        removeObserver(observer)
        return seen.first()
    }

    // Its icon name matches no drawable, so the grid shows the default icon.
    private fun custom(): Dice {
        runBlocking { dao.saveDice(Dice(0, "Fate", arrayListOf(1, 2, 3), false, "no_such_icon")) }
        // The dice is read back by name, because its stored id is not known until the database
        // assigns it.
        return dao.getAll().first().single { it.name == "Fate" }
    }

    private fun editor(diceId: Int?) =
        viewModel<CreateDiceViewModel>(SavedStateHandle(mapOf("diceId" to diceId?.toString())))

    @Test
    fun manageDiceShowsAllDiceAndATapGivesTheDiceId() {
        val fate = custom()
        var tapped = -1
        // The tap callback receives the dice's id, which is recorded in tapped for the check
        // below.
        rule.setContent { ElveRoScreen(model = viewModel<ElveRoViewModel>(), navigateUp = {}, onDiceClicked = { tapped = it }) }
        await { shown("Fate") }
        listOf("d4", "d6", "d8", "d10", "d12", "d20", "d100").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Fate").performClick()
        assertEquals(fate.id, tapped)
    }

    @Test
    fun createStoresOnlyANamedDiceWithSidesDroppingBlankOnesAndNavigatesUp() {
        var up = false
        rule.setContent { CreateDiceScreen(model = editor(null), navigateUp = { up = true }) }
        rule.onNodeWithText("Create custom dice").assertExists()
        // A name with only blank sides, then sides without a name: nothing is stored.
        rule.onNodeWithText("Name").performTextInput("Odd")
        // The new side 1 stays blank, so this Save has a name but no usable side.
        rule.onNodeWithContentDescription("Add side").performClick()
        rule.onNodeWithText("Save").performClick()
        rule.onNodeWithText("Name").performTextClearance()
        // Letters are dropped as they are typed, so side 1 becomes 12.
        rule.onNodeWithText("Side 1").performTextInput("1a2")
        // Digits past an Int's range leave the side as it was.
        rule.onNodeWithText("Side 1").performTextInput("99999999999")
        rule.onNodeWithText("Save").performClick()
        // Still seven rows, so neither Save stored anything and the screen stayed open.
        assertEquals(7, dao.getAll().first().size)
        assertFalse(up)

        rule.onNodeWithText("Name").performTextInput("Odd")
        rule.onNodeWithContentDescription("Add side").performClick()
        // These add sides 2 and 3 after side 1, which still holds 12. Side 2 is left blank.
        rule.onNodeWithContentDescription("Add side").performClick()
        rule.onNodeWithText("Side 3").performTextInput("5")
        rule.onNodeWithText("Save").performClick()
        await { up }
        val all = dao.getAll().first()
        val odd = all.single { it.name == "Odd" }
        assertEquals(8, all.size)
        // The blank side 2 is dropped, leaving 12 from side 1 and 5 from side 3.
        assertEquals(Dice(odd.id, "Odd", arrayListOf(12, 5), false, null), odd)
    }

    @Test
    fun aStandardDiceIsReadOnlyAndACustomDiceIsSavedToItsRow() {
        val fate = custom()
        // model is Compose state, so assigning a new editor below recomposes the same content with
        // it.
        var model by mutableStateOf(editor(6))
        var up = false
        rule.setContent { CreateDiceScreen(model = model, navigateUp = { up = true }) }
        // The dice stored under id 6 opens read-only under View dice: its name cannot be edited,
        // and there is no Add side or Save.
        await { shown("View dice") }
        rule.onNodeWithText("Side 6").assertExists()
        rule.onNodeWithText("Name").assert(SemanticsMatcher.expectValue(SemanticsProperties.IsEditable, false))
        assertEquals(0, rule.onAllNodesWithContentDescription("Add side").fetchSemanticsNodes().size)
        assertFalse(shown("Save"))

        // Swapping to the editor for the custom dice switches the screen into edit mode.
        model = editor(fate.id)
        await { shown("Edit custom dice") }
        rule.onNodeWithText("Name").performTextReplacement("Fudge")
        rule.onNodeWithText("Save").performClick()
        await { up }
        // Only the name changed and the row keeps Fate's id, so the edit rewrote the existing row
        // rather than adding one.
        assertEquals(fate.copy(name = "Fudge"), dao.get(fate.id).first())
        assertEquals(8, dao.getAll().first().size)
    }
}
