/*
 * Room database type that gives callers the bookmark and history DAOs through two abstract
 * accessors.
 */
package com.dalvirio.xv_downloader.free_status_saver.dbHelper;

import dao.BookmarkDao;
import dao.HistoryDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
   public abstract BookmarkDao bookmarkDao();
   public abstract HistoryDao historyDao();
}
