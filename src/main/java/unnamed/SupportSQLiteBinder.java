/*
 * Runs a prepared SQL statement against a database. It compiles statement.sql, binds each argument
 * according to its runtime type, then hands the bound program to resultMapper, whose return value
 * becomes the result. Each call compiles a new program.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

public final class SupportSQLiteBinder<T> implements Function<SupportSQLiteDatabase, T> {
    public final SqlStatements.Statement statement;
    public final Function<SupportSQLiteProgram, T> resultMapper;

    public SupportSQLiteBinder(SqlStatements.Statement statement, Function<SupportSQLiteProgram, T> resultMapper) {
        this.statement = statement;
        this.resultMapper = resultMapper;
    }

    @Override
    public T apply(SupportSQLiteDatabase database) {
        SupportSQLiteProgram program =
                database.compileStatement(statement.sql);
        for (int i = 0, size = statement.bindArgs.size(); i < size; i++) {
            Object argument = statement.bindArgs.get(i);
            // SQLite parameter indices start at 1, so list position 0 binds to the first
            // placeholder.
            final int index = i + 1;
            // null, Long, Double, String and byte[] each use their matching bind call; only these
            // five cases bind a value.
            if (argument == null) {
                program.bindNull(index);
            } else if (argument instanceof Long) {
                program.bindLong(index, (Long) argument);
            } else if (argument instanceof Double) {
                program.bindDouble(index, (Double) argument);
            } else if (argument instanceof String) {
                program.bindString(index, (String) argument);
            } else if (argument instanceof byte[]) {
                program.bindBlob(index, (byte[]) argument);
            }
        }
        return resultMapper.apply(program);
    }
}
