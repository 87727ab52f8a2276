/*
 * Deletes history, then all favourites, then sets a new data-cleared snackbar, whose random id
 * makes each state distinct.
 */
package app.settings

import com.dorlevia.feature.settings.SettingsViewModel
import favourites.FavouritesDataSource

internal suspend fun SettingsViewModel.onClearDataClickedCoroutine() {
    repositories.history.dao.clearHistory()
    (repositories.favourites.dao as FavouritesDataSource).deleteAll()
    _state.value = _state.value.copy(snackbarState = SnackbarState.DataClearedSnackbar())
}
