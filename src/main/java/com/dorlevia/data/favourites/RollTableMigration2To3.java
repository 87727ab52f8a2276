package com.dorlevia.data.favourites;

/**
 * Rebuilds roll_table so that it holds only the five columns listed in the CREATE statement.
 */
public final class RollTableMigration2To3 extends v4.a_2 {
   public final FavouritesDatabase.FavouritesMigration3 autoMigrationSpec = new FavouritesDatabase.FavouritesMigration3();

   public RollTableMigration2To3() {
      super(2, 3);
   }

   @Override
   public final void a(z4.c_2 db) {
      db.l("CREATE TABLE IF NOT EXISTS `_new_roll_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `total` INTEGER NOT NULL, `name` TEXT NOT NULL, `appendRollInfoToName` INTEGER NOT NULL)");
      // Only the five listed columns are copied, and any other column is discarded. The copy keeps
      // id values, and it must run before the drop.
      db.l("INSERT INTO `_new_roll_table` (`id`,`items`,`total`,`name`,`appendRollInfoToName`) SELECT `id`,`items`,`total`,`name`,`appendRollInfoToName` FROM `roll_table`");
      db.l("DROP TABLE `roll_table`");
      // The rename runs last, after the drop has freed the name roll_table.
      db.l("ALTER TABLE `_new_roll_table` RENAME TO `roll_table`");
      this.autoMigrationSpec.getClass();
   }
}
