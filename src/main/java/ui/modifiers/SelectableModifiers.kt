/*
 * Offers two ways to make an element clickable while reporting whether it is selected.
 * selectableClickable combines clickable, using the caller's interaction source, indication,
 * enabled flag and role, with a semantics block that sets selected. selectableComposed defers that
 * work to composition through Modifier.composed and selectableModifierFactory, which supply a
 * remembered interaction source and the current indication, and it always passes enabled as true.
 */
package ui.modifiers

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics

object SelectableModifiers {
    fun selectableClickable(
        modifier: Modifier,
        selected: Boolean,
        interactionSource: MutableInteractionSource,
        indication: Indication?,
        enabled: Boolean,
        role: Role?,
        onClick: () -> Unit
    ): Modifier {
        // NoInspectorInfo gives the layout inspector no name or values for this element.
        return modifier.inspectable(NoInspectorInfo) {
            Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    role = role,
                    onClick = onClick
                )
                .semantics {
                    // Accessibility services read this flag to announce the selected state;
                    // clickable alone does not report it.
                    this.selected = selected
                }
        }
    }

    fun selectableComposed(
        modifier: Modifier,
        selected: Boolean,
        role: Role?,
        onClick: () -> Unit
    ): Modifier {
        val enabled = true
        // composed runs the factory for each element it is applied to, so each element gets its
        // own remembered interaction source.
        return modifier.composed(
            NoInspectorInfo,
            selectableModifierFactory(selected, enabled, role, onClick)
        )
    }
}
