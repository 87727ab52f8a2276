package com.dorlevia.feature.elvero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.v0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import elvero.DiceListMapper
import app.elvero.DiceStateHolder
import elvero.ElveRoState

class ElveRoViewModel(
    dependencies: DiceStateHolder
) : ViewModel() {

    /**
     * The state starts from default ElveRoState values. Only the init block writes to it, so
     * diceList is set once, at construction.
     */
    private val _state = MutableStateFlow(ElveRoState())
    val state: StateFlow<ElveRoState> = _state.asStateFlow()

    init {
        _state.value = _state.value.copy(
            diceList = v0_2.a(dependencies.repository.diceList, DiceListMapper)
        )
    }
}
