/*
 * Rolls the current roll when it has items. It stores the result, sets isRolling, records a
 * history entry on the IO dispatcher and logs an analytics event. An empty roll does nothing.
 */
package app.rolldice

import androidx.lifecycle.viewModelScope
import com.dorlevia.feature.rolldice.DiceViewModel
import history.db.HistoryEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RollClickedFunction(
    private val viewModel: DiceViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.viewState.roll.items.isNotEmpty()) {
            val result = viewModel.viewState.roll.toResult()
            viewModel.viewState = viewModel.viewState.copy(rollResult = result, isRolling = true)
            viewModel.viewModelScope
                .launch(Dispatchers.IO) {
                    // The entry copies the result's dice into a new ArrayList next to its
                    // advantage, total and extra text. The view state shows the result before this
                    // insert finishes.
                    viewModel.repositories.history.dao
                        .insertRoll(
                            HistoryEntry(
                                0,
                                ArrayList(result.dice),
                                result.roll.advantage,
                                result.total,
                                result.extraText,
                            ),
                        )
                }
            viewModel.analytics.logEvent("roll_dice_selected")
        }
    }
}
