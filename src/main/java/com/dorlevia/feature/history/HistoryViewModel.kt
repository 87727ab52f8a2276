package com.dorlevia.feature.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import historyscreen.HistoryToItemMapper
import app.history.HistoryViewState
import historyscreen.IHistoryRepository
import analytics.AnalyticsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class HistoryViewModel(
    val historyRepository: IHistoryRepository,
    val analyticsRepository: AnalyticsRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(
        HistoryViewState()
    )


    val state: StateFlow<HistoryViewState> = mutableState.asStateFlow()

    init {


        // Each value of history is mapped to item lists, then flattened into a single list before
        // reaching the state.
        mutableState.value = mutableState.value.copy(
            history = historyRepository.dataSource.history
                .map(HistoryToItemMapper::map)
                .map { it.flatten() }
        )


    }
}
