/*
 * Launches the full MainActivity to check its start state and stored theme, navigation between
 * tabs and screens, the view-model wiring, and a roll reaching history. The helpers wait up to ten
 * seconds for a text, tap by text in the unmerged tree, and read the status bar appearance, which
 * shows the theme in effect.
 */
package com.dorlevia.app.rpgdiceroller

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.singleton
import app.preferences.UserPreferencesRepository
import com.dorlevia.feature.createdice.CreateDiceViewModel
import com.dorlevia.feature.elvero.ElveRoViewModel
import com.dorlevia.feature.favourites.FavouritesViewModel
import com.dorlevia.feature.history.HistoryViewModel
import com.dorlevia.feature.rolldice.DiceViewModel
import com.dorlevia.feature.settings.SettingsViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import history.db.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import preferences.ThemePreference

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun tap(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).performClick()

    /**
     * True means status bar content is drawn for a light background, which is the light theme's
     * setting.
     */
    private fun lightStatusBar() =
        WindowCompat.getInsetsController(rule.activity.window, rule.activity.window.decorView).isAppearanceLightStatusBars

    @Test
    fun startsOnTheDiceTabInTheStoredTheme() {
        waitFor("d20")
        // Dice appears twice on the start screen.
        assertEquals(2, rule.onAllNodesWithText("Dice").fetchSemanticsNodes().size)
        rule.onNodeWithText("Favourites").assertExists()
        rule.onNodeWithText("History").assertExists()
        listOf("d4", "d6", "d8", "d10", "d12").forEach { rule.onNodeWithText(it).assertExists() }
        // No theme is stored yet and the test configuration is not night, so the light theme
        // applies.
        assertTrue(lightStatusBar())

        // DARK is written first, then the recreated activity reads it on start.
        runBlocking { UserPreferencesRepository(singleton().provideUserPreferencesDataStoreProvider.get()).updateThemePreference(ThemePreference.DARK) }
        rule.activityRule.scenario.recreate()
        waitFor("d20")
        rule.waitForIdle()
        assertFalse(lightStatusBar())
    }

    @Test
    fun navigatesBetweenTabsAndScreensAndBack() {
        waitFor("d20")
        tap("Favourites")
        waitFor("No favourites yet")
        tap("History")
        waitFor("No rolls yet")

        rule.onNodeWithContentDescription("More options").performClick()
        tap("Settings")
        waitFor("Clear data")
        // Back from Settings returns to the History tab it came from.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("No rolls yet")

        rule.onNodeWithContentDescription("More options").performClick()
        tap("Manage dice")
        // d100 appearing marks the manage-dice list as loaded.
        waitFor("d100")
        tap("d6")
        waitFor("View dice")
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Manage dice")
        // A second back leaves Manage dice.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

        // The last Dice node is clicked. Create dice sits in a scrolling list, so it is scrolled
        // into view first.
        rule.onAllNodesWithText("Dice").onLast().performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Create dice"))
        tap("Create dice")
        waitFor("Create custom dice")
    }

    @Test
    fun everyViewModelComesFromTheViewModelComponent() {
        // The activity's default factory builds each class, and isInstance checks that all six
        // come back as the requested type.
        val provider = ViewModelProvider(rule.activity)
        listOf(DiceViewModel::class.java, FavouritesViewModel::class.java, HistoryViewModel::class.java,
            ElveRoViewModel::class.java, CreateDiceViewModel::class.java, SettingsViewModel::class.java)
            .forEach { assertTrue(it.isInstance(provider[it as Class<ViewModel>])) }
    }

    @Test
    fun aRollOnTheDiceTabAppearsInHistory() {
        waitFor("d20")
        // d20 is outside the visible part of the grid, so it is scrolled to first.
        rule.onNodeWithText("d20").performScrollTo().performClick()
        tap("Roll!")
        tap("OK")
        tap("History")
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription("Re roll").fetchSemanticsNodes().isNotEmpty() }
        // single() fails unless exactly one roll was stored.
        val entry = singleton().provideHistoryDatabaseProvider.get().historyDao().getHistory().await().single()
        // Its only item is the d20, the dice with id 20.
        assertEquals(listOf(20), entry.items.map { (it.roll as DiceItem).dice.id })
        // The history row shows the stored total.
        rule.onNodeWithText(entry.total.toString()).assertExists()
    }
}
