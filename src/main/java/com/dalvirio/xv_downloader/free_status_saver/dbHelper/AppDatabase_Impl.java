package com.dalvirio.xv_downloader.free_status_saver.dbHelper;

import android.content.Context;

import dao.BookmarkDao;
import dao.BookmarkDao_Impl;
import dao.HistoryDao;
import dao.HistoryDao_Impl;

import g1.h_2;
import g1.o_2;
import g1.v_2;
import g1.w_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Table names and column definitions appear three times: in the CREATE TABLE statements, in the
 * expected shapes in g(), and in the table list in d(). Change all three together.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * These are volatile so the unlocked first read in the getters sees a fully built instance
    * published by another thread.
    */
   public volatile HistoryDao_Impl historyDao;
   public volatile BookmarkDao_Impl bookmarkDao;

   @Override
   public final k1.c_2 e(h_2 configuration) {
      // The same identity string is passed here and also written into room_master_table in a().
      // The two copies must stay identical.
      w_2 openHelper = new w_2(configuration, new w_2.a_2(1) {
         @Override
         public final void d(k1.a_2 db) {
            // The database is stored and l(db) is called before the callbacks in f run, so those
            // callbacks see an already prepared object.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.l(db);
            if (AppDatabase_Impl.this.f != null) {
               int i = 0;

               // The size is read once before looping, and each callback in f gets a(db) in list
               // order.
               for (int size = AppDatabase_Impl.this.f.size(); i < size; i++) {
                  ((v_2.b_2)AppDatabase_Impl.this.f.get(i)).a(db);
               }
            }
         }

         @Override
         public final void a(k1.a_2 db) {
            l1.a_2 database = (l1.a_2) db;
            // IF NOT EXISTS makes running this again harmless. Both tables share the same layout:
            // an auto-increment id plus nullable name and url.
            database.q(
               "CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT)"
            );
            database.q(
               "CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT)"
            );
            database.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE overwrites the row with the same id instead of adding a second
            // one.
            database.q(
               "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3943b17aaed98772b216dc33fec7b858')"
            );
         }

         @Override
         public final void b(k1.a_2 db) {
            l1.a_2 database = (l1.a_2) db;
            // Both tables are dropped, so all stored bookmarks and history are lost.
            database.q("DROP TABLE IF EXISTS `Bookmark`");
            database.q("DROP TABLE IF EXISTS `History`");
            if (AppDatabase_Impl.this.f != null) {
               int i = 0;

               for (int size = AppDatabase_Impl.this.f.size(); i < size; i++) {
                  // This only fetches each entry in f; a null entry throws NullPointerException.
                  Objects.requireNonNull((v_2.b_2)AppDatabase_Impl.this.f.get(i));
               }
            }
         }

         @Override
         public final void c() {
            if (AppDatabase_Impl.this.f != null) {
               int i = 0;

               for (int size = AppDatabase_Impl.this.f.size(); i < size; i++) {
                  Objects.requireNonNull((v_2.b_2)AppDatabase_Impl.this.f.get(i));
               }
            }
         }

         @Override
         public final void e() {
         }

         @Override
         public final void f(k1.a_2 db) {
            i1.c_2.a(db);
         }

         @Override
         public final w_2.b_2 g(k1.a_2 db) {
            // id is described with true and 1, while name and url use false and 0. This matches
            // the NOT NULL primary key versus the nullable TEXT columns created in a().
            HashMap<String, i1.d_2.a_2> columns = new HashMap<>(3);
            columns.put("id", new i1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            columns.put("name", new i1.d_2.a_2("name", "TEXT", false, 0, null, 1));
            columns.put("url", new i1.d_2.a_2("url", "TEXT", false, 0, null, 1));
            i1.d_2 expected = new i1.d_2("Bookmark", columns, new HashSet<i1.d_2.b_2>(0), new HashSet<i1.d_2.d_3>(0));
            i1.d_2 found = i1.d_2.a(db, "Bookmark");
            // Bookmark is checked first. If it differs, History is never inspected, so the message
            // names only the first table that does not match.
            if (!expected.equals(found)) {
               return new w_2.b_2(
                  false,
                  "Bookmark(com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark).\n Expected:\n"
                     + expected
                     + "\n Found:\n"
                     + found
               );
            } else {
               columns = new HashMap<>(3);
               columns.put("id", new i1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
               columns.put("name", new i1.d_2.a_2("name", "TEXT", false, 0, null, 1));
               columns.put("url", new i1.d_2.a_2("url", "TEXT", false, 0, null, 1));
               expected = new i1.d_2("History", columns, new HashSet<i1.d_2.b_2>(0), new HashSet<i1.d_2.d_3>(0));
               found = i1.d_2.a(db, "History");
               // The result is true with no message only when both tables match their expected
               // shape.
               return !expected.equals(found)
                  ? new w_2.b_2(
                     false,
                     "History(com.dalvirio.xv_downloader.free_status_saver.dbHelper.History).\n Expected:\n"
                        + expected
                        + "\n Found:\n"
                        + found
                  )
                  : new w_2.b_2(true, null);
            }
         }
      }, "3943b17aaed98772b216dc33fec7b858", "767e98bf36f381171320d35d884d1654");
      Context context = configuration.b;
      String name = configuration.c;
      // This fails before any helper configuration is built. A null name is passed through
      // unchanged.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      k1.c_2.b_2 helperConfiguration = new k1.c_2.b_2(context, name, openHelper, false);
      return configuration.a.a(helperConfiguration);
   }

   @Override
   public final o_2 d() {
      HashMap<String, String> nameMap = new HashMap<>(0);
      HashMap<String, Set<String>> tableSets = new HashMap<>(0);
      // The table names given here must match the tables created in a(); both maps are empty.
      return new o_2(this, nameMap, tableSets, "Bookmark", "History");
   }

   @Override
   public final List<h1.b_2> f() {
      return Arrays.asList();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> h() {
      HashMap converters = new HashMap();
      // Each DAO maps to an empty list.
      converters.put(BookmarkDao.class, Collections.emptyList());
      converters.put(HistoryDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Set<Class<? extends h1.a_2>> g() {
      return new HashSet<>();
   }

   @Override
   public final BookmarkDao bookmarkDao() {
      // Double-checked locking: the fast path takes no lock, and the second check inside the lock
      // stops two threads from each creating a DAO.
      if (this.bookmarkDao != null) {
         return this.bookmarkDao;
      } else {
         synchronized (this) {
            if (this.bookmarkDao == null) {
               this.bookmarkDao = new BookmarkDao_Impl(this);
            }

            return this.bookmarkDao;
         }
      }
   }

   @Override
   public final HistoryDao historyDao() {
      // Same lazy single-instance pattern as bookmarkDao().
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
