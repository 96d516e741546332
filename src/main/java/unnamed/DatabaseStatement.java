/*
 * Runs SQL text against the connection's database, turning each SQLiteException into a call to
 * BaseConnection.throwSQLException. execute and executeUpdate compile a one-shot statement and
 * close it in finally on every path. When their int flag is 1 they run the statement as an insert
 * and keep the new row id in insertResult as a single-row result. executeQuery wraps the cursor
 * from rawQuery in a CursorResultSet, which it keeps as queryResult and returns.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import io.requery.android.database.sqlite.SQLiteStatement;
import io.requery.android.sqlite.BaseConnection;
import io.requery.android.sqlite.BaseStatement;
import io.requery.android.sqlite.CursorResultSet;
import io.requery.android.sqlite.SingleResultSet;

import java.sql.ResultSet;

public class DatabaseStatement extends BaseStatement {
    public final SqliteConnection connection;

    public DatabaseStatement(SqliteConnection connection) {
        super(connection);
        this.connection = connection;
    }

    @Override
    public boolean execute(String str, int i) {
        SQLiteStatement statement = null;
        try {
            try {
                statement = this.connection.database.compileStatement(str);
                // Only the insert path returns true, and its generated id is read back from
                // insertResult; a plain execute returns false.
                if (i == 1) {
                    this.insertResult = new SingleResultSet(this, statement.executeInsert());
                    return true;
                }
                statement.execute();
                return false;
            } catch (SQLiteException e) {
                // The return after throwSQLException runs only if that call returns normally.
                BaseConnection.throwSQLException(e);
                return false;
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    @Override
    public ResultSet executeQuery(String str) {
        try {
            Cursor cursor = this.connection.database.rawQuery(str, null);
            // The cursor is handed to the result set and is not closed here, so the caller owns it
            // through the returned ResultSet.
            this.queryResult = new CursorResultSet(this, cursor, true);
            return this.queryResult;
        } catch (SQLiteException e) {
            BaseConnection.throwSQLException(e);
            return null;
        }
    }

    @Override
    public int executeUpdate(String str, int i) {
        SQLiteStatement statement = null;
        try {
            statement = this.connection.database.compileStatement(str);
            if (i == 1) {
                this.insertResult = new SingleResultSet(this, statement.executeInsert());
                // An insert is counted as exactly one affected row, not read back from the
                // database.
                this.updateCount = 1;
            } else {
                // For any other flag value, the count is the number of rows the UPDATE or DELETE
                // changed.
                this.updateCount = statement.executeUpdateDelete();
            }
        } catch (SQLiteException e) {
            BaseConnection.throwSQLException(e);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
        // If the SQLiteException path returns normally, updateCount keeps whatever value it held
        // before.
        return this.updateCount;
    }
}
