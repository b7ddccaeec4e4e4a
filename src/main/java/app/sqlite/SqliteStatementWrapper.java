/*
 * Adds insert and update execution to SqliteProgramWrapper. The same SQLiteStatement is held both
 * as the base's program and as this class's own field.
 */
package app.sqlite;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SqliteStatementWrapper extends SqliteProgramWrapper implements SupportSQLiteStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the new row ID, or -1 if the insert failed.
     */
    @Override
    public final long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public final int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
