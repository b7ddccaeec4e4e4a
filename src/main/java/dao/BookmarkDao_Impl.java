/*
 * Each write opens a Room transaction around an adapter built once in the constructor, and it
 * commits only if the adapter call returns. The transaction is ended in finally. getAll runs a
 * pooled query and maps each cursor row by column name to a new Bookmark. The cursor is closed and
 * the query released in finally.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * BookmarkDao over the Bookmark table, in the form Room generates it.
 */
public final class BookmarkDao_Impl implements BookmarkDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;
    private final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;

    public BookmarkDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0, the value a fresh Bookmark has, into NULL, so SQLite
                // assigns the next rowid. Any other id is inserted as given, and OR ABORT fails if
                // that id is already taken.
                return "INSERT OR ABORT INTO `Bookmark` (`id`,`name`,`url`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.name);
                bindText(stmt, 3, value.url);
            }
        };
        this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Bookmark` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Bookmark value) {
                // Only id is bound, so name and url play no part in matching; an id with no row
                // deletes nothing.
                stmt.bindLong(1, value.id);
            }
        };
    }

    /**
     * A null field is written as SQL NULL instead of being handed to bindString.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(Bookmark row) {
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmark.insert(row);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Bookmark row) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBookmark.handle(row);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Bookmark> getAll() {
        // The query takes zero bind arguments. The statement comes from Room's pool and goes back
        // through release() in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Bookmark", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up once by name, and a missing column throws before any row is
            // read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            final List<Bookmark> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Bookmark _item = new Bookmark();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
