package app.settings

import com.dorlevia.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.onClearDataClickedCoroutine() {
    preferences.provider.dataSource.clearAll()
    preferences.resources.storage.deleteAll()
    // The snackbar is set only after both deletes return; if either throws, no snackbar appears.
    _state.value = _state.value.copy(snackbarState = SnackbarState.DataClearedSnackbar())
}
