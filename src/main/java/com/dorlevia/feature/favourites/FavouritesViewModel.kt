package com.dorlevia.feature.favourites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import analytics.AnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import favourites.ui.FavouritesUiState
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

        // Each value of favourites is converted to roll item lists, then flattened into a single
        // list before reaching the state.
        mutableState.value = mutableState.value.copy(
            favourites = favouritesRepository.dataSource.favourites
                .map { favouritesRepository.toRollItems(it) }
                .map { it.flatten() }
        )


    }

}
