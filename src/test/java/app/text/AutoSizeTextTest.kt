/*
 * Checks that AutoSizeText shrinks its font for a narrow width, by reading back the font size each
 * text node was laid out with.
 */
package app.text

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measurement
class AutoSizeTextTest {
    @get:Rule
    val rule = createComposeRule()

    private fun fontSize(tag: String): Float {
        val results = mutableListOf<TextLayoutResult>()
        // The tagged node wraps the text, and its first child carries the text semantics.
        val node = rule.onNodeWithTag(tag).onChildren().onFirst().fetchSemanticsNode()
        // GetTextLayoutResult appends the node's current layout, whose input style holds the font
        // size chosen after fitting.
        node.config[SemanticsActions.GetTextLayoutResult].action!!(results)
        return results.single().layoutInput.style.fontSize.value
    }

    @Test
    fun longTextInNarrowBoxIsDrawnSmaller() {
        // The text is long enough not to fit 60dp at the starting size, while 1000dp leaves room.
        val text = "12 (5 + 4 + 3) + 2 (1 + 1) + 10"
        rule.setContent {
            Column {
                AutoSizeText(text, Modifier.width(60.dp).testTag("narrow"))
                AutoSizeText(text, Modifier.width(1000.dp).testTag("wide"))
            }
        }
        // Waits for layout so both sizes are settled.
        rule.waitForIdle()
        assertTrue(fontSize("narrow") < fontSize("wide"))
    }
}
