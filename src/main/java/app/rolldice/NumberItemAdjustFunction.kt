/*
 * Adjusts a flat number in the roll by diff. A trailing NumberItem absorbs the change and is
 * removed when it reaches zero. Otherwise diff is appended as a new NumberItem.
 */
package app.rolldice

import com.dorlevia.feature.rolldice.DiceViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem

class NumberItemAdjustFunction(
    private val viewModel: DiceViewModel,
) : Function1<Int, Unit> {
    override fun invoke(diff: Int) {
        val lastItem = viewModel.viewState.roll.items.lastOrNull()
        if (viewModel.viewState.roll.items.isNotEmpty() && lastItem is NumberItem) {
            // For example, a last NumberItem(2) with diff -1 becomes NumberItem(1), and a further
            // -1 gives 0, which drops it.
            val newNumber = lastItem.value + diff
            if (newNumber == 0) {
                // A number that reaches zero is removed from the roll.
                val state = viewModel.viewState
                val roll = viewModel.viewState.roll
                viewModel.viewState =
                    state.copy(roll = roll.copy(items = viewModel.viewState.roll.items.dropLast(1)))
            } else {
                val state = viewModel.viewState
                val roll = viewModel.viewState.roll
                val items =
                    viewModel.viewState.roll.items.mapIndexed { index, item ->
                        if (index == viewModel.viewState.roll.items.lastIndex) {
                            (item as NumberItem).copy(value = newNumber)
                        } else {
                            item
                        }
                    }
                viewModel.viewState = state.copy(roll = roll.copy(items = items))
            }
        } else {
            // An empty roll, or one ending in a dice item, gets NumberItem(diff), so a first -1
            // adds NumberItem(-1).
            viewModel.viewState =
                viewModel.viewState.copy(roll = viewModel.viewState.roll.run { copy(items = (items + NumberItem(diff))) })
        }
    }
}
