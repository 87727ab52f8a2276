/*
 * Provides three shared Compose building blocks for the roll screens: a centred icon with a
 * caption, a dialog that reports a roll result, and a swipe-to-dismiss wrapper with an animated
 * delete background. Each is a stateless composable held in one object. Callers pass in every
 * value, callback and DismissState. Roll colours come from LocalRollColors, and dialog button
 * content comes from DialogButtons, so these widgets follow whatever those provide in the current
 * composition.
 */
package app.roll.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DismissDirection
import androidx.compose.material3.DismissState
import androidx.compose.material3.DismissValue
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.model.AdvantageType

/**
 * The widgets the screens share: an icon with a label, the roll result dialog and the
 * swipe-to-dismiss row.
 */
object RollWidgets {

    /**
     * Fills all the space the caller allows and stacks a 192 dp icon above a centred headline
     * caption, both centred vertically and horizontally. The icon has no content description, so
     * the caption is the only text that accessibility services read.
     */
    @Composable
    fun showIconLabel(
        modifier: Modifier = Modifier,
        icon: ImageVector,
        text: String,
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                icon, null, modifier = Modifier.size(192.dp)
            )
            Text(text, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
        }
    }

    /**
     * Shows the roll value as the title, the result text as the body and, when an advantage mode
     * is active, the extra text below a divider. Dismissing by tapping outside or pressing OK
     * calls only hideResultsDialog. The favourite button is drawn only when showButton is true.
     */
    @Composable
    fun showRollResultDialog(
        modifier: Modifier = Modifier,
        rollValue: Int,
        rollResultResultText: String,
        rollResultExtraText: String,
        advantageType: AdvantageType,
        hideResultsDialog: () -> Unit,
        showButton: Boolean = true,
        onConfirm: () -> Unit = {},
    ) {
        AlertDialog(
            onDismissRequest = hideResultsDialog,
            modifier = Modifier,
            title = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = rollValue.toString(),
                        modifier.padding(end = 8.dp),
                        style = MaterialTheme.typography.headlineMedium
                    )
                    // Picks the tag placed after the number. For example, rollValue 17 with
                    // ADVANTAGE reads "17 Adv" in the advantage colour, DISADVANTAGE reads "17
                    // Dis" in the disadvantage colour, and any other value shows the number alone.
                    when (advantageType) {
                        AdvantageType.ADVANTAGE -> {
                            Text(
                                "Adv",
                                color = LocalRollColors.current.advantage,
                                style = MaterialTheme.typography.headlineSmall
                            )
                        }
                        AdvantageType.DISADVANTAGE -> {
                            Text(
                                "Dis",
                                color = LocalRollColors.current.disadvantage,
                                style = MaterialTheme.typography.headlineSmall
                            )
                        }
                        else -> { /* Do nothing */
                        }
                    }
                }
            },
            text = {
                Column {
                    Text(
                        text = rollResultResultText,
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // With NONE, the dialog body holds only the result text; otherwise the extra
                    // text is added in a smaller style and struck through.
                    if (advantageType != AdvantageType.NONE) {
                        Divider(
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                        )
                        Text(
                            text = rollResultExtraText,
                            style = MaterialTheme.typography.bodyMedium.copy(textDecoration = TextDecoration.LineThrough)
                        )
                    }
                }
            },
            confirmButton = {
                if (showButton) {
                    // One tap runs onConfirm first and then closes the dialog, so the callback
                    // always runs before hideResultsDialog.
                    TextButton({
                        onConfirm()
                        hideResultsDialog()
                    }, content = DialogButtons.favouriteButton)
                }
            },
            dismissButton = {
                TextButton(onClick = hideResultsDialog, content = DialogButtons.okButton)
            }
        )
    }

    /**
     * Wraps content in Material3 SwipeToDismiss. The caller owns the DismissState, so the caller
     * decides what happens once the row is dismissed.
     */
    @ExperimentalMaterial3Api
    @Composable
    fun showSwipeToDismiss(
        state: DismissState,
        content: @Composable () -> Unit
    ) {
        SwipeToDismiss(
            state = state,
            background = {
                // Nothing is drawn behind the item until it has been moved
                val direction =
                    state.dismissDirection ?: return@SwipeToDismiss

                val color by animateColorAsState(
                    when (state.targetValue) {
                        // While the target value is still Default, meaning the swipe has not
                        // passed the dismiss threshold, the background is surfaceVariant; past
                        // that point it eases to the error colour.
                        DismissValue.Default -> LocalRollColors.current.materialColors.surfaceVariant
                        else -> LocalRollColors.current.materialColors.error
                    },
                    label = "SWIPETODELETE_COLOR_ANIMATION"
                )
                val tint =
                    animateColorAsState(
                        when (state.targetValue) {
                            // The icon tint follows the same switch, using contentColorFor so the
                            // delete icon contrasts with whichever background colour is being
                            // shown.
                            DismissValue.Default -> contentColorFor(LocalRollColors.current.materialColors.surfaceVariant)
                            else -> contentColorFor(LocalRollColors.current.materialColors.error)
                        }, label = "SWIPETODELETE_ICONTINT_ANIMATION"
                    )
                val icon = Icons.Filled.Delete

                val scale by animateFloatAsState(
                    if (state.targetValue == DismissValue.Default) 0.8f else 1.2f,
                    label = "SWIPETODELETE_SCALE_ANIMATION"
                )

                val alignment = when (direction) {
                    // The icon sits on the edge the swipe starts from: a start-to-end swipe puts
                    // it at the start, and an end-to-start swipe puts it at the end.
                    DismissDirection.StartToEnd -> Alignment.CenterStart
                    DismissDirection.EndToStart -> Alignment.CenterEnd
                }

                Box(
                    Modifier
                        .fillMaxSize()
                        .background(color)
                        .padding(horizontal = 16.dp),
                    contentAlignment = alignment
                ) {
                    // The icon is decorative, so it has no content description; the scale and tint
                    // animations above drive its look.
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.scale(scale),
                        tint = tint.value
                    )
                }
            },
            dismissContent = { content() })
    }
}
