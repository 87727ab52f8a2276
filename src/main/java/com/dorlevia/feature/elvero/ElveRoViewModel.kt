package com.dorlevia.feature.elvero

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dice.Dice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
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
            // The repository's value is the DAO's getAll(); the screen collects it while shown.
            diceList = (dependencies.dataSource.value as LiveData<List<Dice>>).map(DiceListMapper)
                .asFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
        )
    }
}
