package com.dorlevia.feature.createdice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.createdice.screen.CreateDiceViewState
import app.createdice.screen.DiceToItemMapper
import app.createdice.screen.SelfRemovingObserver
import app.elvero.DiceStateHolder
import app.dice.DiceDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CreateDiceViewModel(
    savedStateHandle: SavedStateHandle,
    private val diceRepository: DiceStateHolder
) :
    ViewModel(){


    private val mutableState = MutableStateFlow(CreateDiceViewState())

    val state: StateFlow<CreateDiceViewState> = mutableState.asStateFlow()

    init {

        // diceId arrives as a String argument and nothing loads when it is absent. A non-numeric
        // value throws NumberFormatException.
        val diceId = savedStateHandle.get<String>("diceId")?.toInt()
        if (diceId != null) {
            val liveData = (diceRepository.dataSource.dao as DiceDataSource).get(diceId).map(DiceToItemMapper::map)
            // Each emitted item replaces only the item field and keeps the rest of the current
            // state.
            val observer =
                SelfRemovingObserver(
                    liveData
                ) { item -> setMutableState(getMutableState().copy(item = item)) }
            // observeForever has no lifecycle owner, so the observer stays attached until it is
            // removed.
            liveData.observeForever(observer)
        }

    }

    fun getMutableState(): CreateDiceViewState = mutableState.value

    fun setMutableState(newState: CreateDiceViewState) {
        mutableState.value = newState
    }

}
