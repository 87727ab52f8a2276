/*
 * Empties the roll by replacing it with RollState(0), keeping every other view state field.
 */
package app.rolldice

import app.roll.RollState
import com.dorlevia.feature.rolldice.DiceViewModel

class ClearRollsFunction(
    private val viewModel: DiceViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewState = viewModel.viewState.copy(roll = RollState(0))
    }
}
