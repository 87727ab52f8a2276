package app.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.roll.RollResult

/**
 * The default history block never emits, so observers get no list until it is replaced.
 */
internal data class HistoryViewState(
    val history: LiveData<List<HistoryViewItem>> = liveData { },
    val rollResult: RollResult? = null,
    val showResultsDialog: Boolean = false
)
