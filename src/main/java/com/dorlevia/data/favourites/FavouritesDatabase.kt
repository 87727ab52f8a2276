package com.dorlevia.data.favourites

import androidx.room.RoomDatabase
import favourites.FavouritesDataSource

abstract class FavouritesDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this abstract DAO accessor.
     */
    abstract fun favouritesDao(): FavouritesDataSource

    class FavouritesMigration1

    class FavouritesMigration2

    class FavouritesMigration3


}
