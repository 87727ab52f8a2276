/*
 * Builds the composable factory that selectableComposed hands to Modifier.composed. When run
 * during composition, it remembers one interaction source per call site, so ongoing interactions
 * survive recomposition, reads the current LocalIndication, and returns the clickable,
 * selected-state modifier from SelectableModifiers.selectableClickable.
 */
package ui.modifiers

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

fun selectableModifierFactory(
    selected: Boolean,
    enabled: Boolean,
    role: Role?,
    onClick: () -> Unit
): @Composable Modifier.() -> Modifier = {
    val interactionSource = remember { MutableInteractionSource() }

    val indication = LocalIndication.current

    SelectableModifiers.selectableClickable(
        modifier = Modifier,
        selected = selected,
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = onClick
    )
}
