/*
 * Holds the create-dice screen state in a StateFlow. When the saved-state arguments carry a dice
 * id, the stored dice is loaded, mapped to a view item and written into the state's dice field.
 * Each write goes through setState, which replaces the whole state value.
 */
package com.dorlevia.feature.createdice

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.createdice.screen.CreateDiceViewItem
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
    val diceRepository: DiceStateHolder
) :
    ViewModel(){


    private val _state = MutableStateFlow(CreateDiceViewState())

    val state: StateFlow<CreateDiceViewState> = _state.asStateFlow()

    init {

        // A missing key gives null and skips loading, while a non-numeric string makes toInt throw
        // NumberFormatException.
        val diceId = savedStateHandle.get<String>("diceId")?.toInt()
        if (diceId != null) {
            // A missing row gives an empty item, as a new dice has.
            val liveData = (diceRepository.dataSource.dao as DiceDataSource).get(diceId)
                .map { it?.let(DiceToItemMapper) ?: CreateDiceViewItem() }
            // Each emitted item replaces only the dice field and keeps the rest of the current
            // state.
            val observer =
                SelfRemovingObserver(
                    liveData
                ) { item -> setState(mutableState.copy(dice = item)) }
            liveData.observeForever(observer)
        }

    }

    /**
     * This getter has no backing field and reads the current value on each call, so the init block
     * above can use it even though it is declared later.
     */
    val mutableState: CreateDiceViewState get() = _state.value

    fun setState(newState: CreateDiceViewState) {
        _state.value = newState
    }

}
