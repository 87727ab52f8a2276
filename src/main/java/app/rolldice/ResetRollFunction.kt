/*
 * Clears only the isRolling flag, leaving the roll and its result in place.
 */
package app.rolldice

import com.dorlevia.feature.rolldice.DiceViewModel

class ResetRollFunction(
    private val viewModel: DiceViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewState = viewModel.viewState.copy(isRolling = false)
    }
}
