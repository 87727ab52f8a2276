/*
 * Room database base class; Room generates the code behind its dice DAO accessor.
 */
package com.dorlevia.data.dice

import androidx.room.RoomDatabase
import app.dice.DiceDataSource

abstract class DiceDatabase : RoomDatabase() {

    abstract fun diceDao(): DiceDataSource

}
