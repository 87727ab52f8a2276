/*
 * Checks the dice Room database built from a prepackaged asset. It first reads the seven standard
 * dice, then saves a custom die, reads it back and saves it again, which shows that saveDice both
 * inserts and updates. LiveData queries are read through the local first() helper, which runs the
 * Robolectric main looper until Room posts a value.
 */
package com.dorlevia.data.dice

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.dice.Dice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DiceDatabaseTest {

    /** The first value the LiveData gives (Room computes it on its own thread). */
    private fun <T> LiveData<T>.first(): T {
        val seen = ArrayList<T>()
        val observer = Observer<T> { seen += it }
        observeForever(observer)
        // Polls for at most 10 seconds, sleeping 5 ms and idling the main looper on each pass so
        // that Room's background result reaches the observer. single() then fails if no value
        // arrived, or if more than one did.
        val end = System.currentTimeMillis() + 10_000
        while (seen.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        removeObserver(observer)
        return seen.single()
    }

    @Test
    fun standardDiceComeFromTheAssetAndSavingInsertsOrUpdates() {
        // Built as SingletonComponent's provider builds it.
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), DiceDatabase::class.java, "dice_database")
            .createFromAsset("default_dice.db").fallbackToDestructiveMigration().build()
        val dao = db.diceDao()

        val standard = dao.getAll().first()
        // The asset holds dice with ids 4 through 100 in this order, so index 1 is the d6 and the
        // last die has the sides 1..100.
        assertEquals(listOf(4, 6, 8, 10, 12, 20, 100), standard.map { it.id })
        assertEquals(Dice(6, "d6", arrayListOf(1, 2, 3, 4, 5, 6), true, null), standard[1])
        assertEquals((1..100).toList(), standard.last().sides)

        // The saved die is found by its name, not by the 0 it was given, and its stored id is used
        // from then on.
        runBlocking { dao.saveDice(Dice(0, "Fate", arrayListOf(-1, 0, 1), false, null)) }
        val custom = dao.getAll().first().single { it.name == "Fate" }
        assertEquals(Dice(custom.id, "Fate", arrayListOf(-1, 0, 1), false, null), dao.get(custom.id).first())

        // Saving a copy with the same id replaces the row, so the count stays at 8 (seven standard
        // dice plus one custom die), and id 999 gives null.
        runBlocking { dao.saveDice(custom.copy(name = "Fudge", sides = arrayListOf(-1, 1))) }
        assertEquals(custom.copy(name = "Fudge", sides = arrayListOf(-1, 1)), dao.get(custom.id).first())
        assertEquals(8, dao.getAll().first().size)
        assertNull(dao.get(999).first())
        db.close()
    }
}
