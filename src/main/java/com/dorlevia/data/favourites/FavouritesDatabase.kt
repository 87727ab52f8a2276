package com.dorlevia.data.favourites

import androidx.room.RoomDatabase
import favourites.FavouritesDao

abstract class FavouritesDatabase : RoomDatabase() {

    /**
     * Room generates the implementation of this abstract DAO property.
     */
    abstract val favouritesDao: FavouritesDao

    class FavouritesMigration1

    class FavouritesMigration2

    class FavouritesMigration3


}
