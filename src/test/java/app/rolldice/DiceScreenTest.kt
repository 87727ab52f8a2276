package app.rolldice

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.AnalyticsRepository
import app.roll.AdvantageType
import app.roll.RollState
import com.dorlevia.data.Repository
import com.dorlevia.data.dice.DiceDatabase
import com.dorlevia.data.favourites.FavouritesDatabase
import com.dorlevia.data.history.HistoryDatabase
import com.dorlevia.feature.rolldice.DiceViewModel
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.google.firebase.analytics.FirebaseAnalytics
import favourites.db.FavouritesMigrations
import history.db.HistoryMigrations
import history.db.HistoryRepository
import history.db.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DiceScreenTest {
    @get:Rule
    val rule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // Built as SingletonComponent and ViewModelComponent build them.
    private val diceDb = Room.databaseBuilder(context, DiceDatabase::class.java, "dice_database")
        .createFromAsset("default_dice.db").fallbackToDestructiveMigration().build()
    private val historyDao = Room.databaseBuilder(context, HistoryDatabase::class.java, "history_database")
        .addMigrations(HistoryMigrations.MIGRATION).build().historyDao()
    private val favouritesDao = Room.databaseBuilder(context, FavouritesDatabase::class.java, "favourites_database")
        .addMigrations(FavouritesMigrations.MIGRATION).build().favouritesDao()
    private val firebase = FirebaseAnalytics()
    private val model = DiceViewModel(
        DiceButtonStyle(
            Repository().apply { dao = diceDb.diceDao(); value = diceDb.diceDao().getAll() },
            HistoryRepository(historyDao),
            Repository().apply { dao = favouritesDao; value = favouritesDao.getAll() },
        ),
        AnalyticsRepository().apply { analytics = firebase },
    )

    @Before
    fun show() {
        rule.setContent { DiceScreen(model, navigateToCreateDice = {}) }
        rule.waitUntil(10_000) { rule.onAllNodesWithText("d20").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun close() = diceDb.close()

    private fun tap(vararg texts: String) = texts.forEach { rule.onNodeWithText(it, useUnmergedTree = true).performClick() }

    private fun dice(id: Int) = diceDb.diceDao().getAll().await().single { it.id == id }

    @Test
    fun rollsTheBuiltRollStoresItInHistoryAndLogsIt() {
        tap("Roll!")
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(emptyList<String>(), firebase.events)

        tap("d6", "d6")
        // The grid is one row high and scrolls; d20 sits in its second row.
        rule.onNodeWithText("d20").performScrollTo().performClick()
        tap("+1")
        rule.onNodeWithText("2d6 + 1d20 + 1").assertExists()
        tap("Roll!")
        val result = model.state.value.rollResult!!
        assertTrue(result.total in 4..33)
        rule.onNodeWithText(result.total.toString()).assertExists()
        rule.waitUntil(10_000) { historyDao.getHistory().await().isNotEmpty() }
        val entry = historyDao.getHistory().await().single()
        assertEquals(listOf(DiceItem(dice(6), 2), DiceItem(dice(20), 1), NumberItem(1)), entry.items.map { it.roll })
        assertEquals(result.dice, entry.items)
        assertEquals(result.total, entry.total)
        assertEquals(listOf("roll_dice_selected"), firebase.events)
    }

    @Test
    fun savesTheRollAsAFavouriteFromTheResultDialog() {
        tap("d4", "Adv", "Roll!", "Add to favourites")
        rule.waitUntil(10_000) { favouritesDao.getAll().await().isNotEmpty() }
        val favourite = favouritesDao.getAll().await().single()
        assertEquals(listOf(DiceItem(dice(4), 1)), favourite.items)
        assertEquals(AdvantageType.ADVANTAGE, favourite.advantageType)
        assertEquals(listOf("roll_dice_selected", "roll_added_to_favourites"), firebase.events)
        rule.onNodeWithText("Add to favourites").assertDoesNotExist()
    }

    @Test
    fun buildsTheRollByItsRules() {
        tap("d6", "d8", "d6", "+1", "-1", "-1")
        rule.onNodeWithText("1d6 + 1d8 + 1d6 + -1").assertExists()
        val roll = model.state.value.roll

        tap("Adv")
        assertEquals(AdvantageType.ADVANTAGE, model.state.value.roll.advantage)
        tap("Dis")
        assertEquals(AdvantageType.DISADVANTAGE, model.state.value.roll.advantage)
        tap("Dis")
        assertEquals(roll, model.state.value.roll)

        tap("Roll!", "OK")
        rule.onNodeWithText("OK").assertDoesNotExist()
        assertEquals(roll, model.state.value.roll)
        rule.onNodeWithText("1d6 + 1d8 + 1d6 + -1").assertExists()

        rule.onNodeWithContentDescription("Icon").performClick()
        assertEquals(RollState(0), model.state.value.roll)
    }
}
