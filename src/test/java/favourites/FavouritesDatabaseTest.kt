/*
 * Tests the favourites Room database, opened with its migration, on a file that clean() deletes
 * before each test. One test stores, renames and deletes favourites through the DAO. The other
 * writes a version 2 roll_table by hand and checks that opening the database migrates that row
 * into a favourite.
 */
package favourites

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import app.roll.AdvantageType
import app.roll.RollState
import com.dorlevia.data.favourites.FavouritesDatabase
import com.dorlevia.infrastructure.databasehelpers.Converters
import com.dorlevia.infrastructure.dataclasses.rollitem.DiceItem
import com.dorlevia.infrastructure.dataclasses.rollitem.NumberItem
import favourites.db.FavouriteItem
import favourites.db.FavouritesMigrations
import history.db.await
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class FavouritesDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val items = listOf(DiceItem(Dice(6, "d6", arrayListOf(1, 2, 3, 4, 5, 6), true, null), 2), NumberItem(3))

    @Before
    fun clean() {
        // Both tests use the same file name, so without this step a migration test could find the
        // rows of an earlier test, or the reverse.
        context.deleteDatabase("favourites_database")
    }

    // As SingletonComponent builds it.
    private fun open() = Room.databaseBuilder(context, FavouritesDatabase::class.java, "favourites_database")
        .addMigrations(FavouritesMigrations.MIGRATION).build()

    @Test
    fun storesReadsUpdatesAndDeletesFavourites() {
        val db = open()
        val dao = db.favouritesDao()
        runBlocking {
            // Ids follow insert order (1, then 2). A favourite built from a RollState alone comes
            // back with an empty name and true in its last field.
            dao.insert(FavouriteItem(RollState(items = items, advantage = AdvantageType.DISADVANTAGE)))
            dao.insert(FavouriteItem(RollState(items = listOf(NumberItem(1)))))
        }
        val saved = dao.getAll().await()
        assertEquals(FavouriteItem(1, ArrayList(items), AdvantageType.DISADVANTAGE, "", true), saved[0])

        runBlocking { dao.update(saved[0].copy(name = "Sneak attack")) }
        assertEquals(listOf("Sneak attack", ""), dao.getAll().await().map { it.name })
        runBlocking { dao.delete(saved[0]) }
        // Deleting the first favourite leaves only id 2; deleteAll then empties the table.
        assertEquals(listOf(2), dao.getAll().await().map { it.id })
        runBlocking { dao.deleteAll() }
        assertEquals(emptyList<FavouriteItem>(), dao.getAll().await())
        db.close()
    }

    @Test
    fun upgradesVersion2RollsToVersion6Favourites() {
        // The database directory may not exist yet in a fresh test sandbox, so it is created
        // before SQLite opens the file.
        val file = context.getDatabasePath("favourites_database").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE roll_table (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, items TEXT NOT NULL, total INTEGER NOT NULL, name TEXT NOT NULL, appendRollInfoToName INTEGER NOT NULL, description TEXT, colour INTEGER)")
            // The items column holds JSON from the current Converters. Setting the version to 2
            // makes Room run the migration when it opens the file.
            it.execSQL("INSERT INTO roll_table VALUES (5, ?, 0, 'Fireball', 0, 'fire', 3)", arrayOf(Converters().rollItemsToJson(items)))
            it.version = 2
        }
        val db = open()
        // The migrated row keeps id 5, its items and the name Fireball. It gets
        // AdvantageType.NONE, and the old appendRollInfoToName value 0 becomes false; total,
        // description and colour do not appear in the result.
        assertEquals(listOf(FavouriteItem(5, ArrayList(items), AdvantageType.NONE, "Fireball", false)), db.favouritesDao().getAll().await())
        db.close()
    }
}
