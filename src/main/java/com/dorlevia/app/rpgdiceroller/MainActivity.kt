/*
 * Sets up the app's single activity. It gives the injected analytics repository the Firebase
 * analytics instance and lets the window draw edge to edge. It then composes the default content
 * inside a theme taken from the stored theme preference. The preference is read as Compose state,
 * so each new value recomposes the theme, and until the first value arrives the system setting is
 * used.
 */
package com.dorlevia.app.rpgdiceroller

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.core.view.WindowCompat
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import app.navigation.BaseActivity
import settings.ThemeConfig
import preferences.ThemePreference
import app.roll.ui.ThemeMode
import app.roll.ui.RollTheDiceTheme
import app.navigation.AppComposables
import app.preferences.UserPreferencesRepository
import analytics.AnalyticsRepository
import javax.inject.Inject

@Suppress("unused")
class MainActivity : BaseActivity() {

    @Inject
    lateinit var userPreferencesRepository: UserPreferencesRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)



        // Set before setContent, so the repository holds the instance before any content is
        // composed.
        analyticsRepository.analytics = Firebase.analytics

        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            val preferences = userPreferencesRepository.preferences.collectAsState(
                initial = ThemeConfig(themePreference = ThemePreference.SYSTEM),
            ).value

            RollTheDiceTheme(
                when (preferences.themePreference) {
                    ThemePreference.LIGHT -> ThemeMode.LIGHT
                    ThemePreference.DARK -> ThemeMode.DARK
                    else -> {
                        ThemeMode.FOLLOW_SYSTEM
                    }
                }
            ) { AppComposables.defaultContent() }


        }
    }
}
