package app.history

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.AnalyticsRepository
import app.dice.Dice
import app.roll.AdvantageType
import com.dorlevia.data.Repository
import com.dorlevia.data.favourites.FavouritesDatabase
import com.dorlevia.data.history.HistoryDatabase
import com.dorlevia.feature.history.HistoryViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import favourites.db.FavouriteItem
import favourites.db.FavouritesMigrations
import history.db.HistoryEntry
import history.db.HistoryMigrations
import history.db.HistoryRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Fresh history and favourites databases as SingletonComponent builds them. */
class ScreenDatabases(context: Context = ApplicationProvider.getApplicationContext()) {
    init {
        context.deleteDatabase("history_database")
        context.deleteDatabase("favourites_database")
    }
    private val history = Room.databaseBuilder(context, HistoryDatabase::class.java, "history_database")
        .addMigrations(HistoryMigrations.MIGRATION).build()
    private val favourites = Room.databaseBuilder(context, FavouritesDatabase::class.java, "favourites_database")
        .addMigrations(FavouritesMigrations.MIGRATION).build()
    val historyDao = history.historyDao()
    val favouritesDao = favourites.favouritesDao()

    /** As ViewModelComponent fills it. */
    fun favouritesRepository() = Repository().apply { dao = favouritesDao; value = favouritesDao.getAll() }

    fun close() {
        history.close()
        favourites.close()
    }
}

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class HistoryScreenTest {
    @get:Rule
    val rule = createComposeRule()
    private val dbs = ScreenDatabases()
    private val d6 = Dice(6, "d6", ArrayList((1..6).toList()), true, null)
    private val twelve = HistoryEntry(items = arrayListOf(DiceRollItemResult(DiceItem(d6, 2), arrayListOf(3, 4)), ModifierRollItemResult(NumberItem(5), 5)), total = 12)
    private val seven = HistoryEntry(items = arrayListOf(ModifierRollItemResult(NumberItem(7), 7)), total = 7)

    @After
    fun close() = dbs.close()

    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun listsRollsShowsDialogSavesFavouriteRerollsAndSwipesToDelete() {
        val history = dbs.historyDao.getHistory().also { it.observeForever {} }
        val favourites = dbs.favouritesDao.getAll().also { it.observeForever {} }
        val model = HistoryViewModel(HistoryRepositories(HistoryRepository(dbs.historyDao), dbs.favouritesRepository()), AnalyticsRepository())
        rule.setContent { HistoryScreen(model) }
        rule.onNodeWithText("No rolls yet").assertExists()
        runBlocking { dbs.historyDao.insertRoll(twelve); dbs.historyDao.insertRoll(seven) }
        rule.waitUntil(5000) { count("12") == 1 && count("7") == 1 }

        rule.onNodeWithText("12").performClick()
        rule.onNodeWithText("3 + 4 + 5").assertExists()
        rule.onNodeWithText("Add to favourites").performClick()
        rule.waitUntil(5000) { rule.waitForIdle(); favourites.value?.size == 1 }
        assertEquals(FavouriteItem(1, arrayListOf(DiceItem(d6, 2), NumberItem(5))), favourites.value!![0])
        rule.onNodeWithText("3 + 4 + 5").assertDoesNotExist()

        rule.onAllNodesWithContentDescription("Re roll")[1].performClick()
        rule.waitUntil(5000) { count("7") == 2 && history.value?.size == 3 }
        assertEquals(seven.copy(id = 3), history.value!![2])

        rule.onNodeWithText("12").performTouchInput { swipeRight() }
        rule.waitUntil(5000) { count("12") == 0 && history.value?.size == 2 }
        assertEquals(listOf(2, 3), history.value!!.map { it.id })
    }

    @Test
    fun mapperLabelsByTheExtraTextsFirstNumberElseByTheStoredType() {
        fun label(extraText: String, stored: AdvantageType = AdvantageType.NONE) =
            HistoryItemMapper(listOf(seven.copy(advantageType = stored, extraText = extraText)))[0].rollResult.historyItemStyle.colors
        assertEquals(AdvantageType.ADVANTAGE, label("5 (5)"))
        assertEquals(AdvantageType.NONE, label("7 (7)"))
        assertEquals(AdvantageType.ADVANTAGE, label("7 (7)", AdvantageType.ADVANTAGE))
        assertEquals(AdvantageType.DISADVANTAGE, label("9 (4 + 5)", AdvantageType.ADVANTAGE))
        assertEquals(AdvantageType.ADVANTAGE, label("", AdvantageType.ADVANTAGE))
        assertEquals(AdvantageType.DISADVANTAGE, label("", AdvantageType.DISADVANTAGE))
    }
}
