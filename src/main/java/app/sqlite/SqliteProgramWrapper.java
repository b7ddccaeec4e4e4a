/*
 * Forwards the bind and close calls of SupportSQLiteProgram to a wrapped SQLiteProgram, and serves
 * as the base of SqliteStatementWrapper.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

/**
 * Wraps a SQLiteProgram.
 */
public class SqliteProgramWrapper implements SupportSQLiteProgram {

    public final SQLiteProgram program;

    public SqliteProgramWrapper(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Bind indexes start at 1 and match the ? placeholders in order.
     */
    @Override
    public final void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    @Override
    public final void close() {
        program.close();
    }

    /**
     * A null value must go through bindNull, since SQLiteProgram.bindString rejects null.
     */
    @Override
    public final void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public final void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public final void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }
}
