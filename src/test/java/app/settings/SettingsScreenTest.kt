/*
 * Exercises SettingsScreen with a SettingsViewModel from the app's component, checking its effects
 * through the same preferences store and the history and favourites tables. The tests cover the
 * theme choice dialog and the confirmation step before clearing data. They also cover the
 * acknowledgements link, which goes to the UriHandler or, when no activity can open it, is copied
 * to the clipboard with a toast.
 */
package app.settings

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.singleton
import app.navigation.viewModel
import app.preferences.UserPreferencesRepository
import app.roll.RollState
import com.dorlevia.feature.settings.SettingsViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import favourites.db.FavouriteItem
import history.db.HistoryEntry
import history.db.await
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.ThemePreference

@RunWith(AndroidJUnit4::class)
class SettingsScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both acknowledgement paths expect this link, whether it is opened or copied.
     */
    private val link = "https://thenounproject.com/sample-artist/"

    /**
     * This reads the store from the singleton's provider, so it sees the theme the screen writes.
     */
    private val preferences = UserPreferencesRepository(singleton().provideUserPreferencesDataStoreProvider.get())
    private val historyDao = singleton().provideHistoryDatabaseProvider.get().historyDao()
    private val favouritesDao = singleton().provideFavouritesDatabaseProvider.get().favouritesDao()
    private val viewModel = viewModel<SettingsViewModel>()

    /**
     * Without a handler the default LocalUriHandler is used. A given handler replaces it, so
     * opened links can be recorded.
     */
    private fun show(uriHandler: UriHandler? = null) = rule.setContent {
        if (uriHandler == null) SettingsScreen(onBackClicked = {}, viewModel = viewModel)
        else CompositionLocalProvider(LocalUriHandler provides uriHandler) {
            SettingsScreen(onBackClicked = {}, viewModel = viewModel)
        }
    }

    @Test
    fun themeStartsAtSystemAndChoosingDarkStoresAndShowsIt() {
        show()
        // An unset preference shows as System default.
        rule.onNodeWithText("System default").assertExists()
        rule.onNodeWithText("Theme").performClick()
        rule.onNodeWithText("Dark").performClick()
        // Picking an option closes the dialog at once, Cancel button included.
        rule.onNodeWithText("Cancel").assertDoesNotExist()
        // With the dialog gone, Dark shows once, as the current value.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Dark").fetchSemanticsNodes().size == 1 }
        // The choice is written to the DataStore, not only shown on screen.
        assertEquals(ThemePreference.DARK, runBlocking { preferences.userPreferences.first() }.themePreference)
        rule.onNodeWithText("System default").assertDoesNotExist()
    }

    @Test
    fun clearDataAsksFirstThenEmptiesHistoryAndFavourites() {
        runBlocking {
            historyDao.insertRoll(HistoryEntry(items = arrayListOf(ModifierRollItemResult(NumberItem(2), 2)), total = 2))
            favouritesDao.insert(FavouriteItem(RollState(items = listOf(NumberItem(2)))))
        }
        show()
        rule.onNodeWithText("Clear data").performClick()
        // Cancel leaves both tables untouched.
        rule.onNodeWithText("Cancel").performClick()
        rule.waitForIdle()
        assertEquals(1, historyDao.getHistory().await().size)
        assertEquals(1, favouritesDao.getAll().await().size)

        rule.onNodeWithText("Clear data").performClick()
        rule.onNodeWithText("OK").performClick()
        // The confirmation text marks the clear as finished before the tables are read.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Data cleared").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, historyDao.getHistory().await().size)
        assertEquals(0, favouritesDao.getAll().await().size)
    }

    @Test
    fun acknowledgementsWithoutBrowserCopiesLinkAndShowsToast() {
        // checkActivities makes starting an activity that none resolves fail, as happens with no
        // browser installed. The screen therefore takes the copy-and-toast path.
        shadowOf(context).checkActivities(true)
        show()
        rule.onNodeWithText("Acknowledgements").performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard holds the link as its first item.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(context.getString(com.dorlevia.rpgdiceroller.R.string.acknowledgements_no_browser_toast_message),
            ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun acknowledgementsOpensTheLinkThroughTheUriHandler() {
        val opened = mutableListOf<String>()
        // The handler records each URI instead of starting an activity.
        show(object : UriHandler { override fun openUri(uri: String) { opened += uri } })
        rule.onNodeWithText("Acknowledgements").performClick()
        assertEquals(listOf(link), opened)
        // Opening the link through the handler shows no toast.
        assertEquals(null, ShadowToast.getLatestToast())
    }
}
