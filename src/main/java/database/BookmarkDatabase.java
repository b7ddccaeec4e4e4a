/*
 * Builds the Room database browser.db on the first getInstance call and returns the same holder
 * afterwards. It uses the application context, so no activity is kept alive.
 */
package database;

import android.content.Context;

import androidx.room.Room;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.AppDatabase;

/**
 * Holds the app's one browser database (bookmarks and history), built on first use.
 */
public final class BookmarkDatabase {
    public static BookmarkDatabase instance;
    public final AppDatabase db;

    private BookmarkDatabase(Context context) {
        db = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "browser.db").build();
    }

    /**
     * Synchronized so that two threads on first use cannot build two databases.
     */
    public static synchronized BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BookmarkDatabase(context);
        }
        return instance;
    }
}
