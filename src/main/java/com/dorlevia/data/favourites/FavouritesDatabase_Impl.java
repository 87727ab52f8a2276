/*
 * Implements the favourites Room database over favourites_table at schema version 6. A new file
 * gets the table and identity row directly. An older file is upgraded step by step through the
 * migrations returned from getAutoMigrations, which rebuild roll_table, rename it to
 * favourites_table and then rebuild that table without advantageType. On every open the live table
 * is compared with the expected column set, and once a connection opens the invalidation tracker
 * starts. The DAO is created on first use and then cached.
 */
package com.dorlevia.data.favourites;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import favourites.FavouritesAutoMigration1To2;
import favourites.FavouritesDao;
import favourites.FavouritesDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavouritesDatabase_Impl extends FavouritesDatabase {
   /**
    * Cached DAO; volatile so the unlocked read in favouritesDao() sees an instance that another
    * thread has fully published.
    */
   public volatile FavouritesDao favouritesDao;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      // Only favourites_table is observed; roll_table, the name the data had before version 4, is
      // not tracked.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "favourites_table");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Version 6 is the target schema; the identity hash passed first at the end must match the
      // row that createAllTables writes.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // advantageType is in this CREATE statement and in the column list below;
            // FavouritesMigration4To5 drops it and FavouritesMigrations.MIGRATION (5→6) adds it
            // back. The NOT NULL flags must match the true entries below.
            db.execSQL("CREATE TABLE IF NOT EXISTS `favourites_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `advantageType` TEXT NOT NULL, `name` TEXT NOT NULL, `appendRollInfoToName` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed id 42 with INSERT OR REPLACE keeps a single identity row per file.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f974633d80dd447cfdcb3ef3c910ed49')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Only favourites_table is dropped; the identity row is replaced when createAllTables
            // runs again.
            db.execSQL("DROP TABLE IF EXISTS `favourites_table`");
            List callbacks = FavouritesDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               // registered callbacks are only null-checked here
               for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List callbacks = FavouritesDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The handle is stored before internalInitInvalidationTracker runs and before the
            // callbacks loop, so both see it already set.
            FavouritesDatabase_Impl.this.mDatabase = db;
            FavouritesDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = FavouritesDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Drops any full-text-search content sync triggers before migrations alter tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap columns = new HashMap(5);
            // Key position 1 makes id the sole primary key column; every other column uses 0.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // advantageType is expected as TEXT NOT NULL, so a file whose table lacks this column
            // fails the comparison below.
            columns.put("advantageType", new TableInfo.Column("advantageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("appendRollInfoToName", new TableInfo.Column("appendRollInfoToName", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            // Empty foreign key and index sets mean an existing table with either one does not
            // match.
            TableInfo expected = new TableInfo("favourites_table", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(db, "favourites_table");
            if (!expected.equals(existing)) {
               // The message names the entity class and prints both schemas; an invalid result
               // makes the open fail.
               return new RoomOpenHelper.ValidationResult(false, "favourites_table(com.dorlevia.data.favourites.FavouriteDatabaseEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "f974633d80dd447cfdcb3ef3c910ed49", "5309d4abc614a6be6a82320923167988");
      // The database name and context come from the builder's configuration, and the factory picks
      // the concrete helper.
      SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
   }

   @Override
   public void clearAllTables() {
      // The blocking delete must not run on the main thread unless main-thread queries were
      // allowed.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Unlike the dice database, no WAL checkpoint or VACUUM follows, so the file is not
         // compacted here.
         db.execSQL("DELETE FROM `favourites_table`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction sits in finally, so a failed DELETE rolls back because
         // setTransactionSuccessful was never reached.
         super.endTransaction();
      }
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // Each Migration is keyed by its start and end version, giving the chain 1→2, 2→3, 3→4, 4→5.
      ArrayList migrationList = new ArrayList();
      // This one receives its version range as arguments, while the other three fix theirs in
      // their constructors.
      migrationList.add(new FavouritesAutoMigration1To2(1, 2));
      migrationList.add(new RollTableMigration2To3());
      migrationList.add(new RollToFavouritesMigration3To4());
      migrationList.add(new FavouritesMigration4To5());
      return migrationList;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto-migration spec has to be supplied by the builder, so the set is empty.
      return new HashSet();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap typeConvertersMap = new HashMap();
      // FavouritesDataSource is registered with an empty list, so it needs no type converter
      // instances.
      typeConvertersMap.put(FavouritesDataSource.class, Collections.emptyList());
      return typeConvertersMap;
   }

   @Override
   public final FavouritesDataSource favouritesDao() {
      // Double-checked lazy creation: there is no lock once the DAO exists, and the inner check
      // stops two threads from each building one.
      if (this.favouritesDao != null) {
         return this.favouritesDao;
      } else {
         synchronized(this) {
            if (this.favouritesDao == null) {
               this.favouritesDao = new FavouritesDao(this);
            }

            return this.favouritesDao;
         }
      }
   }
}
