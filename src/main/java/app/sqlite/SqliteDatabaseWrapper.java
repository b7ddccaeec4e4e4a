/*
 * Adapts an Android SQLiteDatabase to the SupportSQLiteDatabase interface by forwarding each call
 * to the wrapped database. A query given as a string is wrapped in a SimpleSQLiteQuery with no
 * arguments and then takes the same path as a SupportSQLiteQuery. Compiled statements come back as
 * SqliteStatementWrapper, so callers see only the support types.
 */
package app.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class SqliteDatabaseWrapper implements SupportSQLiteDatabase {

    /**
     * A zero-length array has nothing to mutate, so one shared instance serves every query.
     */
    public static final String[] EMPTY_ARGS = new String[0];
    public final SQLiteDatabase database;

    public SqliteDatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public final boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public final boolean isWriteAheadLoggingEnabled() {
        return database.isWriteAheadLoggingEnabled();
    }

    /**
     * Marks the open transaction for commit. endTransaction commits only if this was called after
     * beginTransaction, and otherwise rolls back.
     */
    @Override
    public final void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public final void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(sql, bindArgs);
    }

    @Override
    public final void beginTransactionNonExclusive() {
        database.beginTransactionNonExclusive();
    }

    //Getter for db path
    public final String getPath() {
        return database.getPath();
    }

    @Override
    public final Cursor query(String sql) {
        return query(new SimpleSQLiteQuery(sql, null));
    }

    @Override
    public final void close() {
        database.close();
    }

    /**
     * The query object goes to QueryCursorFactory, and EMPTY_ARGS is passed as the selection
     * arguments, so no values are bound through that array here.
     */
    @Override
    public final Cursor query(SupportSQLiteQuery query) {
        return database.rawQueryWithFactory(new QueryCursorFactory(query), query.getSql(), EMPTY_ARGS, null);
    }

    @Override
    public final boolean isOpen() {
        return database.isOpen();
    }

    @Override
    public final void endTransaction() {
        database.endTransaction();
    }

    @Override
    public final void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public final List<Pair<String, String>> getAttachedDbs() {
        return database.getAttachedDbs();
    }

    @Override
    public final void execSQL(String sql) {
        database.execSQL(sql);
    }

    @Override
    public final SupportSQLiteStatement compileStatement(String sql) {
        return new SqliteStatementWrapper(database.compileStatement(sql));
    }
}
