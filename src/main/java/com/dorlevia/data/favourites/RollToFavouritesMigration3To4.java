package com.dorlevia.data.favourites;

/**
 * Renames the table from roll_table to favourites_table, keeping its rows and ids.
 */
public final class RollToFavouritesMigration3To4 extends v4.a_2 {
   public final FavouritesDatabase.FavouritesMigration2 autoMigrationSpec = new FavouritesDatabase.FavouritesMigration2();

   public RollToFavouritesMigration3To4() {
      super(3, 4);
   }

   @Override
   public final void a(z4.c_2 db) {
      db.l("ALTER TABLE `roll_table` RENAME TO `favourites_table`");
      this.autoMigrationSpec.getClass();
   }
}
