/*
 * Takes favourites_table from version 4 to 5 by dropping advantageType. It rebuilds the table
 * rather than altering it: copy into a new table, drop the old one, rename the copy.
 */
package com.dorlevia.data.favourites;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class FavouritesMigration4To5 extends Migration {
   public final FavouritesDatabase.FavouritesMigration1 autoMigrationSpec = new FavouritesDatabase.FavouritesMigration1();

   public FavouritesMigration4To5() {
      super(4, 5);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `_new_favourites_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `name` TEXT NOT NULL, `appendRollInfoToName` INTEGER NOT NULL)");
      // Only the listed columns are copied, so advantageType values are lost while ids are kept
      // unchanged.
      db.execSQL("INSERT INTO `_new_favourites_table` (`id`,`items`,`name`,`appendRollInfoToName`) SELECT `id`,`items`,`name`,`appendRollInfoToName` FROM `favourites_table`");
      // The old table is dropped before the rename because the target name must be free.
      db.execSQL("DROP TABLE `favourites_table`");
      db.execSQL("ALTER TABLE `_new_favourites_table` RENAME TO `favourites_table`");
   }
}
