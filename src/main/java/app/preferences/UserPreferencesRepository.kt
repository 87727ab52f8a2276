package app.preferences

import androidx.datastore.core.DataStore
import app.proto.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import preferences.ThemePreference
import settings.ThemeConfig

class UserPreferencesRepository(private val dataStore: DataStore<UserPreferences>) {

    /**
     * The stored preferences, emitted again after each update.
     */
    val userPreferences: Flow<UserPreferences> = dataStore.data

    /**
     * The stored theme as the activity reads it.
     */
    val preferences: Flow<ThemeConfig> = userPreferences.map { ThemeConfig(themePreference = it.themePreference) }

    suspend fun updateThemePreference(theme: ThemePreference) {
        dataStore.updateData { it.copy(themePreference = theme) }
    }
}
