package favourites.ui

import app.roll.RollResult

/**
 * The favourites are empty until the view model delivers the stored ones.
 */
data class FavouritesUiState(
    val favourites: List<FavouritesViewItem> = emptyList(),
    val rollResult: RollResult? = null,
    val showResultsDialog: Boolean = false
)
