package com.dorlevia.data.favourites

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import favourites.FavouritesDataSource

abstract class FavouritesDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this abstract DAO property.
     */
    abstract fun favouritesDao(): FavouritesDataSource

    class FavouritesMigration1 : AutoMigrationSpec

    class FavouritesMigration2 : AutoMigrationSpec

    class FavouritesMigration3 : AutoMigrationSpec


}
