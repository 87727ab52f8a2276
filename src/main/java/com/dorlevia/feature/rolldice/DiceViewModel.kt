/*
 * Holds the dice-rolling screen's state in one StateFlow and turns each screen event into a call
 * on an action object from app.rolldice. viewState, mutableState and setMutableState are three
 * public routes to the same _state value, so a write through any of them is seen by all three and
 * by collectors of state. The init block fills diceList once from the dice repository.
 */
package com.dorlevia.feature.rolldice

import analytics.AnalyticsRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.dice.Dice
import app.roll.RollResult
import app.rolldice.AddToFavouritesFunction
import app.rolldice.ClearRollsFunction
import app.rolldice.DiceItemClickedFunction
import app.rolldice.NumberItemAdjustFunction
import app.rolldice.ResetRollFunction
import app.rolldice.RollClickedFunction
import app.rolldice.SetAdvantageFunction
import app.rolldice.SetDisadvantageFunction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.rolldice.DiceRepositories
import rolldice.DiceListMapper
import rolldice.DiceViewState

class DiceViewModel(
    val repositories: DiceRepositories,
    val analytics: AnalyticsRepository
) : ViewModel() {

    /**
     * Declared before init, so it is already set when init reads mutableState; mutableState has no
     * backing field, so its later position in the class does not matter.
     */
    private val _state = MutableStateFlow(DiceViewState())

    val state: StateFlow<DiceViewState> = _state.asStateFlow()

    init {
        // stateIn starts diceList as an empty list, runs the mapped flow only while the resulting
        // StateFlow has subscribers, and stops it when the last one leaves.
        setMutableState(
            mutableState.copy(
                // The repository's value is the DAO's getAll(); the screen collects it while shown.
                diceList = (repositories.dice.value as LiveData<List<Dice>>).map(DiceListMapper)
                    .asFlow().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
            )
        )
    }

    val mutableState get() = _state.value

    fun setMutableState(state: DiceViewState) {
        _state.value = state
    }

    /** The state the action classes read and replace. */
    var viewState: DiceViewState
        get() = mutableState
        set(value) = setMutableState(value)

    /**
     * Each handler builds a new action object for every event, passing this view model, and
     * returns whatever that invocation returns.
     */
    fun onRollClicked() = RollClickedFunction(this)()

    fun onDiceClicked(dice: Dice) = DiceItemClickedFunction(this)(dice)

    fun onClearClicked() = ClearRollsFunction(this)()

    fun onAddRollToFavouritesClicked(result: RollResult) = AddToFavouritesFunction(this)(result)

    fun hideResultsDialog() = ResetRollFunction(this)()

    fun onPlusMinusButtonClicked(diff: Int) = NumberItemAdjustFunction(this)(diff)

    fun onAdvantageClicked() = SetAdvantageFunction(this)()

    fun onDisadvantageClicked() = SetDisadvantageFunction(this)()
}
