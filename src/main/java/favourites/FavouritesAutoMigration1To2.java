/*
 * Builds a Room migration step that creates roll_table when it is absent; the caller passes in the
 * start and end versions.
 */
package favourites;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 2 adds roll_table, the table that RollTableMigration2To3 rebuilds.
 */
public final class FavouritesAutoMigration1To2 extends Migration {
   public FavouritesAutoMigration1To2(int startVersion, int endVersion) {
      super(startVersion, endVersion);
   }

   @Override
   public void migrate(SupportSQLiteDatabase db) {
      // IF NOT EXISTS lets this step run on a database that already holds roll_table without
      // failing.
      db.execSQL("CREATE TABLE IF NOT EXISTS `roll_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `total` INTEGER NOT NULL, `name` TEXT NOT NULL, `appendRollInfoToName` INTEGER NOT NULL)");
   }
}
