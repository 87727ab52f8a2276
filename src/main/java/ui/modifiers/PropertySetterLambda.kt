/*
 * A stateless semantics block that marks the receiving node as a selectable group, shared as a
 * single object.
 */
package ui.modifiers

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object PropertySetterLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.SelectableGroup] = Unit
    }
}
