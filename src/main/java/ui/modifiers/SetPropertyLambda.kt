/*
 * A semantics block that writes one ToggleableState into the node it runs on, such as On, Off or
 * Indeterminate; the value is fixed when the object is created.
 */
package ui.modifiers

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.state.ToggleableState

class SetPropertyLambda(
    private val value: ToggleableState
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.ToggleableState] = value
    }
}
