/*
 * Moves from version 3 to 4 by renaming roll_table to favourites_table, so rows, total and every
 * other column carry over unchanged to the 4→5 rebuild.
 */
package com.dorlevia.data.favourites;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RollToFavouritesMigration3To4 extends Migration {
   public final FavouritesDatabase.FavouritesMigration2 autoMigrationSpec = new FavouritesDatabase.FavouritesMigration2();

   public RollToFavouritesMigration3To4() {
      super(3, 4);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      db.execSQL("ALTER TABLE `roll_table` RENAME TO `favourites_table`");
   }
}
