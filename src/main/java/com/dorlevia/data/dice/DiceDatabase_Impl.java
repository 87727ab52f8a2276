/*
 * Implements the dice Room database over one table, dice_table, at schema version 1.
 * createOpenHelper gives the framework a delegate that creates the table and identity row on a new
 * file, checks the live table's columns on every open, and starts the invalidation tracker once a
 * connection opens. The tracker watches dice_table, so writes through the DAO can notify
 * observers. The DAO is built lazily and shared by all callers, and clearAllTables empties the
 * table and then compacts the file.
 */
package com.dorlevia.data.dice;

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

import app.dice.DiceDao;
import app.dice.DiceDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DiceDatabase_Impl extends DiceDatabase {
   /**
    * Cached DAO; volatile so the unlocked null check in diceDao() sees an instance that another
    * thread has fully published.
    */
   public volatile DiceDao diceDao;

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      // No full-text shadow tables or views exist, so both maps are empty and the tracker observes
      // dice_table by name only.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "dice_table");
   }

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Version 1 and the two hashes passed at the end let the helper decide whether to create,
      // migrate or reject an existing file; the first hash must equal the one written into
      // room_master_table below.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // Column types and NOT NULL flags must agree with the TableInfo entries in
            // onValidateSchema, or every open of a newly created file fails validation; imageName
            // is the only nullable column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `dice_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sides` TEXT NOT NULL, `standardDice` INTEGER NOT NULL, `imageName` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, which is
            // overwritten rather than duplicated.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f361899261046a80143c4fbb060b652')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // Only dice_table is dropped; the room_master_table row stays until createAllTables
            // replaces it.
            db.execSQL("DROP TABLE IF EXISTS `dice_table`");
            List callbacks = DiceDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               // registered callbacks are only null-checked here
               for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            List callbacks = DiceDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // The handle is stored before internalInitInvalidationTracker runs and before the
            // callbacks loop, so both see it already set.
            DiceDatabase_Impl.this.mDatabase = db;
            DiceDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = DiceDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               for(RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Drops any full-text-search content sync triggers before a migration changes tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap columns = new HashMap(5);
            // Primary key position 1 makes id the only key column, and the others use 0; the null
            // argument means no default value is expected.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("sides", new TableInfo.Column("sides", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("standardDice", new TableInfo.Column("standardDice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("imageName", new TableInfo.Column("imageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            // With empty foreign key and index sets, an existing table that carries either one
            // does not match.
            TableInfo expected = new TableInfo("dice_table", columns, foreignKeys, indices);
            // The comparison below fails on any column whose type, nullability or key position
            // differs from the expected set.
            TableInfo existing = TableInfo.read(db, "dice_table");
            if (!expected.equals(existing)) {
               // Both schemas go into the message so the differing column can be found; an invalid
               // result stops the open instead of reading a mismatched table.
               return new RoomOpenHelper.ValidationResult(false, "dice_table(com.dorlevia.data.dice.DiceDatabaseEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "8f361899261046a80143c4fbb060b652", "101737189f336bc6251340fe3e3fb748");
      // The database name and context come from the builder's configuration; the factory chooses
      // the concrete SQLite helper.
      SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration
            .builder(configuration.context).name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
   }

   @Override
   public final List<Migration> getAutoMigrations(
         Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> getMigrations) {
      // There are no auto-migrations at version 1, so the list is empty.
      return new ArrayList();
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet();
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap typeConvertersMap = new HashMap();
      // DiceDataSource is registered with an empty list, so it needs no type converter instances.
      typeConvertersMap.put(DiceDataSource.class, Collections.emptyList());
      return typeConvertersMap;
   }

   @Override
   public final void clearAllTables() {
      // The blocking DELETE and VACUUM must not run on the main thread; this throws there unless
      // main-thread queries were allowed.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // DELETE keeps the AUTOINCREMENT counter, so ids do not restart: if the last id was 10,
         // the next insert gets 11.
         db.execSQL("DELETE FROM `dice_table`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This runs in finally, so the WAL is checkpointed even if the delete failed; the cursor
         // is closed at once because only the side effect matters.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
         // outer one.
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final DiceDataSource diceDao() {
      // Fast path with no lock once the DAO exists; the second check inside the lock stops two
      // threads from each building one.
      if (this.diceDao != null) {
         return this.diceDao;
      } else {
         synchronized(this) {
            if (this.diceDao == null) {
               this.diceDao = new DiceDao(this);
            }

            return this.diceDao;
         }
      }
   }
}
