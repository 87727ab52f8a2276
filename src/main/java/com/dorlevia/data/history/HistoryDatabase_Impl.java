/*
 * Room's implementation of the history database. createOpenHelper builds the SQLite helper, and
 * its delegate creates, drops, validates and opens history_table at schema version 5. The identity
 * hash stored in room_master_table is compared with the one the helper is given, so a file written
 * by another schema is caught. On open, the delegate records the database and starts the
 * invalidation tracker, which watches history_table so observers of its queries hear about writes.
 * clearAllTables empties the table inside a transaction.
 */
package com.dorlevia.data.history;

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

import history.db.HistoryDao;
import history.db.HistoryDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A database with a single table, history_table, at version 5; older versions are upgraded by
 * the migration the builder registers. Its DAO is created on first use and then shared.
 */
public final class HistoryDatabase_Impl extends HistoryDatabase {
   /**
    * This is volatile so the unlocked read in historyDao sees a DAO that another thread has fully
    * built under the lock.
    */
   public volatile HistoryDao_Impl historyDao;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only history_table is tracked, with no shadow tables or views.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "history_table");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Version 5 is compared with the file's stored version to decide between creating the
      // tables, migrating them, or just opening the file.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // The same table that HistoryMigrations.MIGRATION_4_5 builds.
            db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `advantageType` TEXT NOT NULL, `total` INTEGER NOT NULL, `extraText` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The stored hash must equal the identity hash passed to the helper below, or the open
            // fails.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3669df1275441db0de10cc9ad8bb9188')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // This runs on a destructive fallback, and the callbacks are told only after the table
            // is gone.
            db.execSQL("DROP TABLE IF EXISTS `history_table`");
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : callbacks) {
                  callback.onDestructiveMigration(db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : callbacks) {
                  callback.onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The database is recorded as open before the tracker setup and the callbacks run.
            mDatabase = db;
            internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
            if (callbacks != null) {
               for (RoomDatabase.Callback callback : callbacks) {
                  callback.onOpen(db);
               }
            }
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // This runs before each migration and drops the sync triggers Room keeps for full-text
            // tables.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // id is primary key position 1 and every other column has position 0. Every column is
            // not null, matching the CREATE statement.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(5);
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("advantageType", new TableInfo.Column("advantageType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            columns.put("extraText", new TableInfo.Column("extraText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("history_table", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(db, "history_table");
            // Any difference, such as a missing column or a changed type, fails validation, and
            // the message shows both layouts.
            if (!expected.equals(existing)) {
               return new RoomOpenHelper.ValidationResult(false, "history_table(history.db.HistoryEntry).\n Expected:\n" + expected + "\n Found:\n" + existing);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "3669df1275441db0de10cc9ad8bb9188", "3669df1275441db0de10cc9ad8bb9188");
      // The helper comes from the configured factory with the builder's database name, and this
      // delegate serves as its callback.
      SupportSQLiteOpenHelper.Configuration openHelperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(openHelperConfiguration);
   }

   @Override
   public void clearAllTables() {
      // The delete blocks, so a call from the main thread is refused.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // The transaction makes the delete all or nothing; endTransaction in finally closes it
         // without committing if the delete threw.
         super.beginTransaction();
         db.execSQL("DELETE FROM `history_table`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
      }
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // The 4→5 step is registered on the builder, not here.
      return new ArrayList<>();
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
      // The DAO needs no type converters.
      typeConvertersMap.put(HistoryDao.class, Collections.emptyList());
      return typeConvertersMap;
   }

   @Override
   public HistoryDao historyDao() {
      // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
      // check under the lock stops two threads from each building one.
      if (this.historyDao != null) {
         return this.historyDao;
      } else {
         synchronized (this) {
            if (this.historyDao == null) {
               this.historyDao = new HistoryDao_Impl(this);
            }
            return this.historyDao;
         }
      }
   }
}
