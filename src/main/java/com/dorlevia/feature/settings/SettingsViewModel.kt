/*
 * Exposes the settings screen state as a StateFlow and starts clear-data and theme changes as
 * coroutines in viewModelScope, so the click handlers return at once and the work is cancelled
 * when the view model is cleared. clearSnackbarState resets only the snackbar entry.
 */
package com.dorlevia.feature.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.settings.SettingsDependencies
import app.settings.SettingsViewState
import app.settings.UserPreferencesHolder
import app.settings.onClearDataClickedCoroutine
import app.settings.onThemePreferenceSelectedCoroutine
import kotlinx.coroutines.launch
import preferences.ThemePreference

class SettingsViewModel(
    internal val repositories: SettingsDependencies,
    internal val userPreferences: UserPreferencesHolder,
) : ViewModel() {

    /**
     * Internal rather than private, so other code in the same module can write the state too.
     */
    internal val _state = MutableStateFlow(SettingsViewState())

    val state: StateFlow<SettingsViewState> = _state.asStateFlow()

    /**
     * Set once at construction. Nothing in this class writes theme again, so later themeFlow
     * changes are not pushed into state here.
     */
    init {
        _state.value = _state.value.copy(
            theme = userPreferences.themeFlow
        )
    }

    fun onClearDataClicked() {
        viewModelScope.launch { onClearDataClickedCoroutine() }
    }

    fun onThemePreferenceSelected(theme: ThemePreference) {
        viewModelScope.launch { onThemePreferenceSelectedCoroutine(theme) }
    }

    fun clearSnackbarState() {
        // copy keeps every other field, theme included.
        _state.value = _state.value.copy(snackbarState = null)
    }
}
