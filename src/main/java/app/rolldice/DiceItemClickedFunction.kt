/*
 * Adds a clicked dice to the roll being built. Clicking the same dice as the last entry raises
 * that entry's count, and any other click appends a new entry with count 1.
 */
package app.rolldice

import app.roll.DiceListItem
import com.dorlevia.feature.rolldice.DiceViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem

class DiceItemClickedFunction(
    private val viewModel: DiceViewModel,
) : (DiceListItem) -> Unit {
    override fun invoke(value: DiceListItem) {
        val lastDice = viewModel.viewState.roll.items.lastOrNull()
        // Only the last entry is compared, by diceNo. For example, items [d6 x2] plus a d6 click
        // give [d6 x3], and a d8 click then gives [d6 x3, d8 x1].
        if (viewModel.viewState.roll.items.isNotEmpty() &&
            lastDice is DiceItem &&
            lastDice.dice.diceNo == value.diceNo
        ) {
            // The same dice again: raise the count of the last entry.
            val state = viewModel.viewState
            val roll = viewModel.viewState.roll
            val items =
                viewModel.viewState.roll.items.mapIndexed { index, item ->
                    if (index == viewModel.viewState.roll.items.lastIndex) {
                        // The cast holds because this branch runs only when the last item is a
                        // DiceItem.
                        val diceItem = item as DiceItem
                        diceItem.copy(count = diceItem.count + 1)
                    } else {
                        item
                    }
                }
            viewModel.viewState = state.copy(roll = roll.copy(items = items))
        } else {
            viewModel.viewState =
                viewModel.viewState.copy(roll = viewModel.viewState.roll.run { copy(items = (items + DiceItem(value, 1))) })
        }
    }
}
