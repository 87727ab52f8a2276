package ui.modifiers

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * A single shared instance that sets the SelectableGroup semantics flag on the receiving node.
 */
object PropertySetterLambda : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.SelectableGroup] = Unit
    }
}
