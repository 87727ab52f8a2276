package ui.modifiers

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.state.ToggleableState
import kotlin.jvm.internal.Lambda

/**
 * Writes the ToggleableState given at construction into the node's semantics on every invoke.
 */
class SetPropertyLambda(
    private val value: ToggleableState
) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.ToggleableState] = value
    }
}
