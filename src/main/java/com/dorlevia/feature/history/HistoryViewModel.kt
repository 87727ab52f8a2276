/*
 * Drives the history screen. Past rolls are observed from the history DAO, mapped to view items
 * and copied into a HistoryViewState StateFlow. Clicking an item only opens its result dialog.
 * Rolling again, adding to favourites and deleting each run as a coroutine block on the IO
 * dispatcher, and each block is given this view model and the clicked value.
 */
package com.dorlevia.feature.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import historyscreen.HistoryToItemMapper
import app.history.AddRollToFavouritesCoroutine
import app.history.HistoryViewItem
import app.history.HistoryViewState
import app.history.ItemDeletedCoroutine
import app.history.RollClickedCoroutine
import app.roll.RollResult
import historyscreen.IHistoryRepository
import analytics.AnalyticsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HistoryViewModel(
    val historyRepository: IHistoryRepository,
    val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        HistoryViewState()
    )


    val state: StateFlow<HistoryViewState> = mutableState.asStateFlow()

    init {


        // Each value of history is mapped to list items before reaching the state.
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it ends when the view model is cleared.
            historyRepository.history.dao.getHistory()
                .map(HistoryToItemMapper)
                .asFlow()
                .collect { mutableState.value = mutableState.value.copy(history = it) }
        }


    }

    fun onItemClicked(rollResult: RollResult) {
        // Shows a stored result without rolling again, unlike onRollClicked, which passes the
        // result to a background block.
        mutableState.value = mutableState.value.copy(rollResult = rollResult, showResultsDialog = true)
    }

    fun onRollClicked(rollResult: RollResult) {
        viewModelScope.launch(Dispatchers.IO, block = RollClickedCoroutine(this, rollResult))
    }

    fun onAddRollToFavouritesClicked(rollResult: RollResult) {
        viewModelScope.launch(Dispatchers.IO, block = AddRollToFavouritesCoroutine(this, rollResult))
    }

    fun onItemDeleted(item: HistoryViewItem) {
        viewModelScope.launch(Dispatchers.IO, block = ItemDeletedCoroutine(this, item))
    }

    fun hideResultsDialog() {
        // Only the flag is cleared, and rollResult keeps its last value.
        mutableState.value = mutableState.value.copy(showResultsDialog = false)
    }
}
