/*
 * Concrete Room database that opens the SQLite file, creates and checks the Bookmark and History
 * tables, and hands out one DAO object of each kind. createOpenHelper wraps a RoomOpenHelper
 * delegate in the configured SupportSQLiteOpenHelper factory. The delegate's createAllTables runs
 * for a new file, onValidateSchema checks an existing one, and onOpen stores the database in
 * mDatabase and starts the invalidation tracker before user callbacks run.
 * createInvalidationTracker names the two observed tables, and clearAllTables empties both in one
 * transaction. bookmarkDao and historyDao build their implementations lazily, using double-checked
 * locking on this instance.
 */
package com.dalvirio.xv_downloader.free_status_saver.dbHelper;

import android.content.Context;

import dao.BookmarkDao;
import dao.BookmarkDao_Impl;
import dao.HistoryDao;
import dao.HistoryDao_Impl;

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
 * expected shapes in onValidateSchema, and in the table list in createInvalidationTracker. Change all three together.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Cached HistoryDao implementation. It is volatile so that the unlocked first check in
    * historyDao sees a fully built instance that another thread published.
    */
   public volatile HistoryDao_Impl historyDao;
   /**
    * Cached BookmarkDao implementation, volatile for the same reason as historyDao.
    */
   public volatile BookmarkDao_Impl bookmarkDao;

   /**
    * Delegate(1) declares schema version 1. When an existing file reports another version,
    * RoomOpenHelper turns to migrations, with onPreMigrate and onPostMigrate called around them.
    */
   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The same identity string is passed here and also written into room_master_table in
      // createAllTables.
      // The two copies must stay identical.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // The database is stored and the invalidation tracker is set up before the callbacks in f run, so those
            // callbacks see an already prepared object.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int i = 0;

               // The size is read once before looping, and each callback gets onOpen(db) in list
               // order.
               for (int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                  ((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
               }
            }
         }

         // Runs only on a new file. Both tables share one shape: a non-null autoincrement id plus
         // nullable name and url text. The room_master_table row records the identity hash so that
         // later opens can detect a file built for a different schema.
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase database = db;
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS `Bookmark` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT)"
            );
            database.execSQL(
               "CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `url` TEXT)"
            );
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL(
               "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3943b17aaed98772b216dc33fec7b858')"
            );
         }

         // Drops only the two entity tables and leaves room_master_table in place. Because every
         // CREATE in createAllTables uses IF NOT EXISTS, dropping and then creating rebuilds the
         // schema without failing on the master table.
         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            SupportSQLiteDatabase database = db;
            database.execSQL("DROP TABLE IF EXISTS `Bookmark`");
            database.execSQL("DROP TABLE IF EXISTS `History`");
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int i = 0;

               for (int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                  // This only fetches each callback; a null entry throws NullPointerException.
                  Objects.requireNonNull((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            if (AppDatabase_Impl.this.mCallbacks != null) {
               int i = 0;

               for (int size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                  Objects.requireNonNull((RoomDatabase.Callback)AppDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase db) {
         }

         // Before migrations run, FTS sync triggers are removed through DBUtil; onPostMigrate does
         // nothing afterwards.
         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
         }

         // Reads each table from the open file and compares it with the expected columns, checking
         // Bookmark before History. The first mismatch returns an invalid result whose message
         // prints both shapes. For example, a file whose Bookmark.name were NOT NULL fails on the
         // first check, and History is never read.
         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // id is described with true and 1, while name and url use false and 0. This matches
            // the NOT NULL primary key versus the nullable TEXT columns created in createAllTables.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            columns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
            TableInfo expected = new TableInfo("Bookmark", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
            TableInfo found = TableInfo.read(db, "Bookmark");
            if (!expected.equals(found)) {
               return new RoomOpenHelper.ValidationResult(
                  false,
                  "Bookmark(com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark).\n Expected:\n"
                     + expected
                     + "\n Found:\n"
                     + found
               );
            } else {
               // Reached only when Bookmark matched; History is checked against the same three
               // column definitions.
               columns = new HashMap<>(3);
               columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
               columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
               columns.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
               expected = new TableInfo("History", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
               found = TableInfo.read(db, "History");
               return !expected.equals(found)
                  ? new RoomOpenHelper.ValidationResult(
                     false,
                     "History(com.dalvirio.xv_downloader.free_status_saver.dbHelper.History).\n Expected:\n"
                        + expected
                        + "\n Found:\n"
                        + found
                  )
                  : new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "3943b17aaed98772b216dc33fec7b858", "767e98bf36f381171320d35d884d1654");
      // A null context is rejected before the platform helper is built. The configuration's
      // factory chooses the concrete SQLite helper, and the delegate above runs only when that
      // helper opens the file.
      Context context = configuration.context;
      String name = configuration.name;
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> nameMap = new HashMap<>(0);
      HashMap<String, Set<String>> tableSets = new HashMap<>(0);
      // The table names given here must match the tables created in createAllTables; both maps are empty.
      return new InvalidationTracker(this, nameMap, tableSets, "Bookmark", "History");
   }

   /**
    * Returns an empty list because no automatic migrations exist for this schema;
    * getRequiredAutoMigrationSpecs likewise returns an empty set.
    */
   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Arrays.asList();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO maps to an empty list because neither needs a type converter. The raw map is
      // returned under the declared generic type.
      HashMap converters = new HashMap();
      converters.put(BookmarkDao.class, Collections.emptyList());
      converters.put(HistoryDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   /**
    * Refuses to run on the main thread, then deletes every row of both tables in one transaction.
    * endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    * a failure leaves neither table half cleared.
    */
   @Override
   public final void clearAllTables() {
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         db.execSQL("DELETE FROM `Bookmark`");
         db.execSQL("DELETE FROM `History`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
      }
   }

   /**
    * Double-checked lazy creation. The volatile read skips the lock after the first call, and the
    * second check inside the lock stops two threads that both saw null from building two
    * instances.
    */
   @Override
   public final BookmarkDao bookmarkDao() {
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

   /**
    * Same lazy pattern as bookmarkDao, locking on the same monitor, this.
    */
   @Override
   public final HistoryDao historyDao() {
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
