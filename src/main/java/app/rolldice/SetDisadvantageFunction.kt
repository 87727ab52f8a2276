/*
 * Toggles disadvantage on the roll. DISADVANTAGE turns back to NONE, while NONE or ADVANTAGE both
 * switch to DISADVANTAGE, replacing any advantage directly.
 */
package app.rolldice

import app.roll.AdvantageType
import com.dorlevia.feature.rolldice.DiceViewModel

class SetDisadvantageFunction(
    private val viewModel: DiceViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewState =
            viewModel.viewState.run {
                copy(
                    roll =
                        roll.copy(
                            advantage =
                                if (roll.advantage == AdvantageType.DISADVANTAGE) AdvantageType.NONE else AdvantageType.DISADVANTAGE,
                        ),
                )
            }
    }
}
