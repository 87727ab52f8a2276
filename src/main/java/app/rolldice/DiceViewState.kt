package app.rolldice

import app.dice.Dice
import app.roll.RollResult
import app.roll.RollState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The roll screen's state: the dice to pick from, the roll being built and its last result. The
 * result dialog shows while isRolling is set.
 */
data class DiceViewState(
    val diceList: StateFlow<List<Dice>> = MutableStateFlow(emptyList()),
    val roll: RollState = RollState(0),
    val rollResult: RollResult? = null,
    val isRolling: Boolean = false,
) {
    val showResultsDialog: Boolean get() = isRolling
}
