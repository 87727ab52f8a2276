/*
 * Drives the favourites screen by keeping a FavouritesUiState in a StateFlow, filled from the
 * repository's observed favourites. Edits and deletions are written through the repository's data
 * source on the IO dispatcher and never touch the state directly. The list changes only when the
 * observed favourites emit again. A roll is computed on the calling thread and opens the results
 * dialog, which hideResultsDialog closes.
 */
package com.dorlevia.feature.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsRepository
import app.roll.RollState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import favourites.ui.FavouritesUiState
import favourites.ui.FavouritesViewItem
import favouritesscreen.IFavouritesRepository

class FavouritesViewModel(
    private val favouritesRepository: IFavouritesRepository,
    private val analyticsRepository: AnalyticsRepository
) : ViewModel(){

    private val mutableState = MutableStateFlow(
        FavouritesUiState()
    )

    val state: StateFlow<FavouritesUiState> = mutableState.asStateFlow()


    init {

        // Each value of favourites is converted to list rows before reaching the state.
        viewModelScope.launch {
            // The LiveData is mapped, turned into a Flow and collected in viewModelScope, so
            // collection stops when the view model is cleared.
            favouritesRepository.favourites
                .map { favouritesRepository.toRollItems(it) }
                .asFlow()
                .collect { mutableState.value = mutableState.value.copy(favourites = it) }
        }


    }

    /** Stores the edited name; the description has no column. */
    fun onUpdateFavouriteItem(item: FavouritesViewItem) {
        viewModelScope.launch(Dispatchers.IO) {
            favouritesRepository.dataSource.update(item.favourite.copy(name = item.name))
        }
    }

    /** Rolls the favourite's items with its advantage and shows the result. */
    fun onRollClicked(item: FavouritesViewItem) {
        // The roll uses the favourite's saved items and advantage type, so it needs no other
        // state.
        val rollResult = RollState(items = item.favourite.items, advantage = item.favourite.advantageType).toResult()
        mutableState.value = mutableState.value.copy(rollResult = rollResult, showResultsDialog = true)
    }

    fun onItemDeleted(item: FavouritesViewItem) {
        viewModelScope.launch(Dispatchers.IO) {
            favouritesRepository.dataSource.delete(item.favourite)
        }
    }

    fun hideResultsDialog() {
        // Only the flag changes, and rollResult keeps the last roll.
        mutableState.value = mutableState.value.copy(showResultsDialog = false)
    }

}
