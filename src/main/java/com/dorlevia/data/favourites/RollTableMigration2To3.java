/*
 * Rebuilds roll_table from version 2 to 3 by copy, drop and rename, keeping id, items, total, name
 * and appendRollInfoToName.
 */
package com.dorlevia.data.favourites;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RollTableMigration2To3 extends Migration {
   public final FavouritesDatabase.FavouritesMigration3 autoMigrationSpec = new FavouritesDatabase.FavouritesMigration3();

   public RollTableMigration2To3() {
      super(2, 3);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_roll_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `total` INTEGER NOT NULL, `name` TEXT NOT NULL, `appendRollInfoToName` INTEGER NOT NULL)");
      // Old columns outside this list are not carried over; ids are copied as they are, so
      // existing rows keep their keys.
      db.execSQL("INSERT INTO `_new_roll_table` (`id`,`items`,`total`,`name`,`appendRollInfoToName`) SELECT `id`,`items`,`total`,`name`,`appendRollInfoToName` FROM `roll_table`");
      db.execSQL("DROP TABLE `roll_table`");
      db.execSQL("ALTER TABLE `_new_roll_table` RENAME TO `roll_table`");
   }
}
