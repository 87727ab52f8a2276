package app.rolldice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.roll.DiceListItem

/**
 * Builds the row for a lazy-list index, which must lie within items. onClick becomes the row's
 * click handler.
 */
internal fun diceItemRow(
    items: List<DiceListItem>,
    onClick: (DiceListItem) -> Unit,
): @Composable LazyItemScope.(index: Int) -> Unit =
    { index ->
        DiceListItemView(
            dice = items[index],
            onClick = onClick,
        )
    }
