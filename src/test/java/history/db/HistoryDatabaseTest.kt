/*
 * Tests the history Room database, opened with its migration, and defines await(), which the
 * favourites tests import too. Each test starts from a deleted file. writeVersion4 builds an old
 * history_table with one row by hand, so that opening the database through Room migrates it. The
 * tests cover insert, list, delete and clear, the conversion of old JSON items into the new result
 * classes, and a failed migration that must leave the version 4 table as it was.
 */
package history.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import app.roll.AdvantageType
import com.dorlevia.data.history.HistoryDatabase
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import com.dorlevia.infrastructure.dataclasses.rollitemresult.DiceRollItemResult
import com.dorlevia.infrastructure.dataclasses.rollitemresult.ModifierRollItemResult
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Observes on the main looper until Room delivers the query's value from its own thread. */
fun <T> LiveData<T>.await(): T {
    val values = ArrayList<T>()
    val observer = Observer<T> { values.add(it) }
    observeForever(observer)
    // Waits at most 10 seconds, idling the main looper every 5 ms so that Room's posted value
    // reaches the observer. first() throws if nothing came, and any later values are ignored.
    val end = System.currentTimeMillis() + 10_000
    while (values.isEmpty() && System.currentTimeMillis() < end) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idle()
    }
    removeObserver(observer)
    return values.first()
}

@RunWith(AndroidJUnit4::class)
class HistoryDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Its sides 1..20 are also written into the old JSON below, so the migrated die equals this
     * one.
     */
    private val d20 = Dice(20, "d20", ArrayList((1..20).toList()), true, null)

    @Before
    fun clean() {
        context.deleteDatabase("history_database")
    }

    // As SingletonComponent builds it.
    private fun open() = Room.databaseBuilder(context, HistoryDatabase::class.java, "history_database")
        .addMigrations(HistoryMigrations.MIGRATION).build()

    private fun writeVersion4(items: String) {
        val file = context.getDatabasePath("history_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            // The table has only the four version 4 columns and no advantage column, so the
            // migration has to read advantage from the items JSON.
            it.execSQL("CREATE TABLE history_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, items TEXT NOT NULL, total INTEGER NOT NULL, extraText TEXT NOT NULL)")
            // Id 7, total 17 and the extra text must all pass through the migration unchanged.
            it.execSQL("INSERT INTO history_table VALUES (7, ?, 17, '9 (9 + 6)')", arrayOf(items))
            it.version = 4
        }
    }

    @Test
    fun storesListsDeletesAndClearsRolls() {
        val db = open()
        val dao = db.historyDao()
        val first = HistoryEntry(
            items = arrayListOf(DiceRollItemResult(DiceItem(d20, 2), arrayListOf(3, 18)), ModifierRollItemResult(NumberItem(1), 1)),
            advantageType = AdvantageType.ADVANTAGE, total = 22, extraText = "5 (2 + 2 + 1)")
        val second = HistoryEntry(items = arrayListOf(ModifierRollItemResult(NumberItem(-2), -2)), total = -2)
        runBlocking { dao.insertRoll(first); dao.insertRoll(second) }
        val rows = dao.getHistory().await()
        // Ids follow insert order, and entries come back in that order with every field equal to
        // what was stored, results included.
        assertEquals(listOf(first.copy(id = 1), second.copy(id = 2)), rows)

        runBlocking { dao.deleteRoll(rows[0]) }
        assertEquals(listOf(second.copy(id = 2)), dao.getHistory().await())
        runBlocking { dao.clearHistory() }
        assertEquals(emptyList<HistoryEntry>(), dao.getHistory().await())
        db.close()
    }

    @Test
    fun upgradesVersion4RowsToTheNewItems() {
        // The DICE entry is one d20 rolled 11 with advantage. The MODIFIER entry's result 6
        // becomes NumberItem(6) with result 6, and its quantity 2 and modifier 3 are dropped. The
        // advantage moves from the item to the entry.
        writeVersion4("""[{"type":"DICE","name":"d20","quantity":1,"modifier":0,"sides":${d20.sides},"result":[11],"advantageType":"ADVANTAGE"},""" +
            """{"type":"MODIFIER","name":"","quantity":2,"modifier":3,"sides":[],"result":[6]}]""")
        val db = open()
        val expected = HistoryEntry(7, arrayListOf(DiceRollItemResult(DiceItem(d20, 1), arrayListOf(11)), ModifierRollItemResult(NumberItem(6), 6)),
            AdvantageType.ADVANTAGE, 17, "9 (9 + 6)")
        assertEquals(listOf(expected), db.historyDao().getHistory().await())
        db.close()
    }

    @Test
    fun malformedItemsFailTheUpgradeAndKeepTheOldTable() {
        // Truncated JSON makes the migration throw.
        writeVersion4("[{\"type\":")
        val db = open()
        // The migration runs only when a writable database is first asked for, so the failure
        // surfaces here and not at open().
        assertThrows(JSONException::class.java) { db.openHelper.writableDatabase }
        db.close()
        val file = context.getDatabasePath("history_database").path
        SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY).use {
            // After the failed upgrade the file still reports version 4, and row 7 keeps its raw
            // items text.
            assertEquals(4, it.version)
            it.rawQuery("SELECT id, items FROM history_table", null).use { c ->
                assertEquals(true, c.moveToFirst())
                assertEquals(7, c.getInt(0))
                assertEquals("[{\"type\":", c.getString(1))
            }
        }
    }
}
