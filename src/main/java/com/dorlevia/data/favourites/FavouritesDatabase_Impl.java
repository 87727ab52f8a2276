package com.dorlevia.data.favourites;

import android.content.Context;

import favourites.FavouritesAutoMigration1To2;
import favourites.FavouritesDao;
import favourites.FavouritesDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kb.k_2;

import u4.f_2;
import u4.m_2;
import u4.n_2;

/**
 * A database with a single table, favourites_table, reached through a chain of migrations. Its DAO
 * is created on first use and then shared.
 */
public final class FavouritesDatabase_Impl extends FavouritesDatabase {
   public volatile FavouritesDao favouritesDao;

   @Override
   public final f_2 c() {
      // Lists favourites_table as the only tracked table. There are no shadow tables and no views.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new f_2(this, shadowTablesMap, viewTables, "favourites_table");
   }

   @Override
   public final y4.c_2 d(u4.c_2 configuration) {
      n_2 openHelper = new n_2(configuration, new n_2.a_2(6) {
         @Override
         public final void a(z4.c_2 db) {
            // advantageType is in this CREATE statement and in the column list below, but
            // FavouritesMigration4To5 does not produce it. The NOT NULL flags must match the true
            // entries below.
            db.l("CREATE TABLE IF NOT EXISTS `favourites_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `items` TEXT NOT NULL, `advantageType` TEXT NOT NULL, `name` TEXT NOT NULL, `appendRollInfoToName` INTEGER NOT NULL)");
            db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash stored at id 42 is the same string passed to the open helper below. Change
            // both together whenever the table's shape changes.
            db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f974633d80dd447cfdcb3ef3c910ed49')");
         }

         @Override
         public final void b(z4.c_2 db) {
            // This drops the whole table, so every saved favourite is lost on this path.
            db.l("DROP TABLE IF EXISTS `favourites_table`");
            List callbacks = FavouritesDatabase_Impl.this.g;
            if (callbacks != null) {
               // registered callbacks are only null-checked here
               for(m_2.b_2 callback : (List<m_2.b_2>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void c(z4.c_2 db) {
            List callbacks = FavouritesDatabase_Impl.this.g;
            if (callbacks != null) {
               for(m_2.b_2 callback : (List<m_2.b_2>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void d(z4.c_2 db) {
            // The handle is stored before j runs and before the callbacks loop, so both see it
            // already set.
            FavouritesDatabase_Impl.this.a = db;
            FavouritesDatabase_Impl.this.j(db);
            List callbacks = FavouritesDatabase_Impl.this.g;
            if (callbacks != null) {
               for(m_2.b_2 callback : (List<m_2.b_2>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void e() {
         }

         @Override
         public final void f(z4.c_2 db) {
            w4.b_2.a(db);
         }

         @Override
         public final n_2.b_2 g(z4.c_2 db) {
            HashMap columns = new HashMap(5);
            // Only id has 1 as its fourth argument, which matches the PRIMARY KEY in the CREATE
            // statement.
            columns.put("id", new w4.c_2.a_2("id", "INTEGER", true, 1, null, 1));
            columns.put("items", new w4.c_2.a_2("items", "TEXT", true, 0, null, 1));
            columns.put("advantageType", new w4.c_2.a_2("advantageType", "TEXT", true, 0, null, 1));
            columns.put("name", new w4.c_2.a_2("name", "TEXT", true, 0, null, 1));
            columns.put("appendRollInfoToName", new w4.c_2.a_2("appendRollInfoToName", "INTEGER", true, 0, null, 1));
            // No foreign keys or indices are expected. Adding either to the table needs a matching
            // entry here, or the comparison below stops matching.
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            w4.c_2 expected = new w4.c_2("favourites_table", columns, foreignKeys, indices);
            w4.c_2 existing = w4.c_2.a(db, "favourites_table");
            // A mismatch returns false with the expected and found descriptions in the message.
            // Nothing is thrown here.
            if (!expected.equals(existing)) {
               return new n_2.b_2("favourites_table(com.dorlevia.data.favourites.FavouriteDatabaseEntity).\n Expected:\n" + expected + "\n Found:\n" + existing, false);
            } else {
               return new n_2.b_2(null, true);
            }
         }
      }, "f974633d80dd447cfdcb3ef3c910ed49", "5309d4abc614a6be6a82320923167988");
      Context context = configuration.a;
      k_2.f(context, "context");
      y4.c_2.b_2 openHelperConfiguration = new y4.c_2.b_2(context, configuration.b, openHelper);
      return configuration.c.a(openHelperConfiguration);
   }

   @Override
   public final List e(LinkedHashMap getMigrations) {
      // The steps are one version apart and cover 1→2, 2→3, 3→4 and 4→5. Each step's from and to
      // versions are set in its constructor.
      ArrayList migrationList = new ArrayList();
      migrationList.add(new FavouritesAutoMigration1To2(1, 2));
      migrationList.add(new RollTableMigration2To3());
      migrationList.add(new RollToFavouritesMigration3To4());
      migrationList.add(new FavouritesMigration4To5());
      return migrationList;
   }

   @Override
   public final Set<Class<Object>> g() {
      HashSet _autoMigrationSpecsSet = new HashSet();
      return _autoMigrationSpecsSet;
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> h() {
      HashMap _typeConvertersMap = new HashMap();
      _typeConvertersMap.put(FavouritesDataSource.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final FavouritesDataSource favouritesDao() {
      // Double-checked locking. The volatile field lets the unlocked read see a fully built
      // FavouritesDao, and the second check under the lock keeps it to one instance per database.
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
