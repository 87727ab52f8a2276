/*
 * Renders the roll result dialog behind a Compose-state flag and records the callbacks in calls.
 * Hiding clears the flag, so the dialog leaves composition and its total 12 disappears. The tests
 * cover the label and extra text for each advantage type, and the button that showButton selects.
 */
package app.roll.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.roll.AdvantageType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RollResultDialogTest {
    @get:Rule
    val rule = createComposeRule()

    private val calls = mutableListOf<String>()
    /**
     * Clearing this flag inside hideResultsDialog recomposes the content without the dialog.
     */
    private var shown by mutableStateOf(true)

    /**
     * setContent may run only once per test, so each test calls show once.
     */
    private fun show(advantage: AdvantageType, showButton: Boolean) = rule.setContent {
        if (shown) {
            RollWidgets.showRollResultDialog(
                rollValue = 12,
                rollResultResultText = "5 + 7",
                rollResultExtraText = "4 1 + 3",
                advantageType = advantage,
                hideResultsDialog = { calls += "hide"; shown = false },
                showButton = showButton,
                onConfirm = { calls += "confirm" },
            )
        }
    }

    @Test
    fun advantageShowsLabelAndExtraTextAndConfirmRunsCallbackThenHides() {
        show(AdvantageType.ADVANTAGE, showButton = true)
        rule.onNodeWithText("12").assertExists()
        // Adv labels advantage, and the extra text shows as given.
        rule.onNodeWithText("Adv").assertExists()
        rule.onNodeWithText("4 1 + 3").assertExists()
        // This button runs onConfirm and then hideResultsDialog, in that order.
        rule.onNodeWithText("Add to favourites").performClick()
        rule.onNodeWithText("12").assertDoesNotExist()
        assertEquals(listOf("confirm", "hide"), calls)
    }

    @Test
    fun disadvantageShowsDisLabel() {
        show(AdvantageType.DISADVANTAGE, showButton = true)
        rule.onNodeWithText("Dis").assertExists()
        rule.onNodeWithText("4 1 + 3").assertExists()
    }

    @Test
    fun noneHidesExtrasAndOkOnlyHides() {
        // NONE hides both the label and the extra text. Without showButton only OK shows, and it
        // hides the dialog without confirming.
        show(AdvantageType.NONE, showButton = false)
        rule.onNodeWithText("5 + 7").assertExists()
        rule.onNodeWithText("Adv").assertDoesNotExist()
        rule.onNodeWithText("Dis").assertDoesNotExist()
        rule.onNodeWithText("4 1 + 3").assertDoesNotExist()
        rule.onNodeWithText("Add to favourites").assertDoesNotExist()
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("12").assertDoesNotExist()
        assertEquals(listOf("hide"), calls)
    }
}
