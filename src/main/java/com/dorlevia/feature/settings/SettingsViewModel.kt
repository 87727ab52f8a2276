package com.dorlevia.feature.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.settings.SettingsDependencies
import app.settings.SettingsViewState
import app.settings.UserPreferencesHolder

class SettingsViewModel(
    private val preferences: SettingsDependencies,
    private val repository: UserPreferencesHolder,
) : ViewModel() {

    private val _state = MutableStateFlow(SettingsViewState())

    val state: StateFlow<SettingsViewState> = _state.asStateFlow()

    /**
     * Set once at construction. Nothing in this class writes _state again, so later themeFlow
     * changes are not pushed into state here.
     */
    init {
        _state.value = _state.value.copy(
            theme = repository.themeFlow
        )
    }
}
