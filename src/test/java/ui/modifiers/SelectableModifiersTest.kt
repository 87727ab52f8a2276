/*
 * Checks the SelectableModifiers helpers and two semantics lambdas by placing four small tagged
 * boxes and reading their semantics. The composed selectable box must report its selection, follow
 * a state change and run its click. The selectableClickable box must report not enabled and ignore
 * clicks. PropertySetterLambda must mark a selectable group, and SetPropertyLambda must set the
 * toggle state it is given.
 */
package ui.modifiers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SelectableModifiersTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun clicksAndSemantics() {
        var clicks = 0
        // Compose state, so changing it after setContent recomposes the first box.
        var selected by mutableStateOf(true)
        rule.setContent { Column {
            val small = Modifier.size(10.dp)
            // A click here adds 1 and a click on the disabled box adds 10, so the total shows
            // which box, if either, reacted.
            Box(SelectableModifiers.selectableComposed(small.testTag("composed"), selected, Role.RadioButton) { clicks++ })
            Box(SelectableModifiers.selectableClickable(small.testTag("disabled"), false,
                remember { MutableInteractionSource() }, null, false, null) { clicks += 10 })
            Box(small.testTag("group").semantics(properties = PropertySetterLambda))
            Box(small.testTag("toggle").semantics(properties = SetPropertyLambda(ToggleableState.Indeterminate)))
        } }
        rule.onNodeWithTag("composed").assertIsSelected().performClick()
        assertEquals(1, clicks)
        // The new value must reach the composed box's semantics on the next recomposition.
        selected = false
        rule.onNodeWithTag("composed").assertIsNotSelected()
        rule.onNodeWithTag("disabled").assertIsNotEnabled().performClick()
        // Still 1, because the click on the disabled box never reached its lambda.
        assertEquals(1, clicks)
        rule.onNodeWithTag("group").assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.SelectableGroup))
        // SetPropertyLambda passes its argument, here Indeterminate, through to the
        // ToggleableState property.
        rule.onNodeWithTag("toggle")
            .assert(SemanticsMatcher.expectValue(SemanticsProperties.ToggleableState, ToggleableState.Indeterminate))
    }
}
