/*
 * Toggles advantage on the roll. ADVANTAGE turns back to NONE, while NONE or DISADVANTAGE both
 * switch to ADVANTAGE, replacing any disadvantage directly.
 */
package app.rolldice

import app.roll.AdvantageType
import com.dorlevia.feature.rolldice.DiceViewModel

class SetAdvantageFunction(
    private val viewModel: DiceViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewState =
            viewModel.viewState.run {
                copy(
                    roll =
                        roll.copy(
                            advantage =
                                if (roll.advantage == AdvantageType.ADVANTAGE) AdvantageType.NONE else AdvantageType.ADVANTAGE,
                        ),
                )
            }
    }
}
