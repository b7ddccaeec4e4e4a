/*
 * Wraps insert and delete each in its own Room transaction, using adapters whose SQL and bindings
 * are fixed in the constructor. The write commits only when the adapter call returns normally.
 * getAll reads every History row through a pooled query and a cursor, and both are freed in
 * finally whether or not reading fails.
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

import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;

import java.util.ArrayList;
import java.util.List;

/**
 * HistoryDao over the History table, in the form Room generates it.
 */
public final class HistoryDao_Impl implements HistoryDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;
    private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
            @Override
            public String createQuery() {
                // An id of 0, as on a new History object, is sent as NULL through nullif, so
                // SQLite picks the id. A nonzero id is stored as it is, and OR ABORT raises an
                // error if that id already exists.
                return "INSERT OR ABORT INTO `History` (`id`,`name`,`url`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, History value) {
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.name);
                bindText(stmt, 3, value.url);
            }
        };
        this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `History` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, History value) {
                // The row is matched on id alone: name and url are ignored, and an id that is not
                // in the table removes no row.
                stmt.bindLong(1, value.id);
            }
        };
    }

    /**
     * Binds SQL NULL for a null string, otherwise the string itself.
     */
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(History row) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfHistory.insert(row);
            __db.setTransactionSuccessful();
        } finally {
            // This runs whether or not the insert threw; without the success mark, it rolls the
            // insert back.
            __db.endTransaction();
        }
    }

    @Override
    public void delete(History row) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfHistory.handle(row);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<History> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM History", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            // The capacity comes from getCount(); zero rows give an empty list.
            final List<History> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final History _item = new History();
                // name and url become null wherever their column holds NULL.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.name = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                _item.url = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the pooled query object, which must not be used after this.
            _statement.release();
        }
    }
}
