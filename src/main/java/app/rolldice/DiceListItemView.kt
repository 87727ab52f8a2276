package app.rolldice

import androidx.compose.runtime.Composable
import app.roll.DiceListItem

/**
 * One dice of a lazy list, drawn as the grid draws it; a click hands the dice to onClick.
 */
@Composable
internal fun DiceListItemView(
    dice: DiceListItem,
    onClick: (DiceListItem) -> Unit,
) {
    DiceItem(dice = dice, onClick = onClick)
}
