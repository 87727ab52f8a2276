package com.dorlevia.feature.rolldice

import analytics.AnalyticsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.v0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.rolldice.DiceButtonStyle
import rolldice.DiceListMapper
import rolldice.DiceViewState

class DiceViewModel(
    private val dependencies: DiceButtonStyle,
    private val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    private val _state = MutableStateFlow(DiceViewState())

    val state: StateFlow<DiceViewState> = _state.asStateFlow()

    /**
     * This relies on _state being declared above this block. mutableState is a getter with no
     * backing field, so reading it here sees the default DiceViewState.
     */
    init {
        setMutableState(
            mutableState.copy(
                diceList = v0_2.a(dependencies.repository.dice, DiceListMapper)
            )
        )
    }

    /**
     * Reads _state on every access, so a caller always gets the current value.
     */
    val mutableState get() = _state.value

    fun setMutableState(state: DiceViewState) {
        _state.value = state
    }
}
