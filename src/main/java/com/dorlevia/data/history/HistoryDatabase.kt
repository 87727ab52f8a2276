package com.dorlevia.data.history

import androidx.room.RoomDatabase
import history.db.HistoryDao

abstract class HistoryDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this abstract DAO accessor.
     */
    abstract fun historyDao(): HistoryDao

    class HistoryMigration1

    class  HistoryMigration2

}
