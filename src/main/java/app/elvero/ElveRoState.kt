package app.elvero

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The manage dice screen's state: the dice grid as a flow the screen collects.
 */
data class ElveRoState(
    val diceList: StateFlow<List<DiceItem>> = MutableStateFlow(emptyList())
)
