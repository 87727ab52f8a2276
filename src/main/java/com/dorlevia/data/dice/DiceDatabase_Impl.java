package com.dorlevia.data.dice;

import android.content.Context;

import app.dice.DiceDao;
import app.dice.DiceDataSource;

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
 * A database with a single table, dice_table. Its DAO is created on first use and then shared.
 */
public final class DiceDatabase_Impl extends DiceDatabase {
   public volatile DiceDao diceDao;

   @Override
   public final f_2 c() {
      // Lists dice_table as the only tracked table. There are no shadow tables and no views.
      HashMap shadowTablesMap = new HashMap(0);
      HashMap viewTables = new HashMap(0);
      return new f_2(this, shadowTablesMap, viewTables, "dice_table");
   }

   @Override
   public final y4.c_2 d(u4.c_2 configuration) {
      n_2 openHelper = new n_2(configuration, new n_2.a_2(1) {
         @Override
         public final void a(z4.c_2 db) {
            // Each NOT NULL column here has true in its entry in the column list below. imageName
            // is the only nullable column on both sides, so keep the two in step.
            db.l("CREATE TABLE IF NOT EXISTS `dice_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sides` TEXT NOT NULL, `standardDice` INTEGER NOT NULL, `imageName` TEXT)");
            db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The hash stored at id 42 is the same string passed to the open helper below. Change
            // both together whenever the table's shape changes.
            db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f361899261046a80143c4fbb060b652')");
         }

         @Override
         public final void b(z4.c_2 db) {
            // This drops the whole table, so every stored dice row is lost on this path.
            db.l("DROP TABLE IF EXISTS `dice_table`");
            List callbacks = DiceDatabase_Impl.this.g;
            if (callbacks != null) {
               // registered callbacks are only null-checked here
               for(m_2.b_2 callback : (List<m_2.b_2>) callbacks) {
                  callback.getClass();
               }
            }

         }

         @Override
         public final void c(z4.c_2 db) {
            List callbacks = DiceDatabase_Impl.this.g;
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
            DiceDatabase_Impl.this.a = db;
            DiceDatabase_Impl.this.j(db);
            List callbacks = DiceDatabase_Impl.this.g;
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
            columns.put("name", new w4.c_2.a_2("name", "TEXT", true, 0, null, 1));
            columns.put("sides", new w4.c_2.a_2("sides", "TEXT", true, 0, null, 1));
            columns.put("standardDice", new w4.c_2.a_2("standardDice", "INTEGER", true, 0, null, 1));
            columns.put("imageName", new w4.c_2.a_2("imageName", "TEXT", false, 0, null, 1));
            // No foreign keys or indices are expected. Adding either to the table needs a matching
            // entry here, or the comparison below stops matching.
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            w4.c_2 expected = new w4.c_2("dice_table", columns, foreignKeys, indices);
            w4.c_2 existing = w4.c_2.a(db, "dice_table");
            // A mismatch returns false with the expected and found descriptions in the message.
            // Nothing is thrown here.
            if (!expected.equals(existing)) {
               return new n_2.b_2("dice_table(com.dorlevia.data.dice.DiceDatabaseEntity).\n Expected:\n" + expected + "\n Found:\n" + existing, false);
            } else {
               return new n_2.b_2(null, true);
            }
         }
      }, "8f361899261046a80143c4fbb060b652", "101737189f336bc6251340fe3e3fb748");
      Context context = configuration.a;
      k_2.f(context, "context");
      y4.c_2.b_2 openHelperConfiguration = new y4.c_2.b_2(context, configuration.b, openHelper);
      return configuration.c.a(openHelperConfiguration);
   }

   @Override
   public final List e(LinkedHashMap getMigrations) {
      // No migrations are registered for this database.
      ArrayList migrationList = new ArrayList();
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
      _typeConvertersMap.put(DiceDataSource.class, Collections.emptyList());
      return _typeConvertersMap;
   }

   @Override
   public final DiceDataSource diceDao() {
      // Double-checked locking. The volatile field lets the unlocked read see a fully built
      // DiceDao, and the second check under the lock keeps it to one instance per database.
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
