package com.dorlevia.data.dice

import androidx.room.RoomDatabase
import app.dice.DiceDataSource

abstract class DiceDatabase : RoomDatabase() {

    /**
     * DiceDatabase_Impl implements this abstract accessor.
     */
    abstract fun diceDao(): DiceDataSource

}
