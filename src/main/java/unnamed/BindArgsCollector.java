/*
 * Collects SQLite bind values into the bindArgs list instead of a real statement, and every bind
 * method routes through bindValue with its 1-based index.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.ArrayList;
import java.util.List;

public final class BindArgsCollector implements SupportSQLiteProgram {
    public List<Object> bindArgs = new ArrayList<>();

    @Override
    public void bindNull(int index) {
        bindValue(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        bindValue(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        bindValue(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        bindValue(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindValue(index, value);
    }

    @Override
    public void clearBindings() {
        bindArgs.clear();
    }

    public final void bindValue(int index, Object value) {
        // Indices are 1-based: binding index 3 on an empty list adds nulls at positions 0, 1 and
        // 2, then sets position 2; index 0 or below makes set throw.
        if (index - 1 >= bindArgs.size()) {
            // automatically fill the array with NULLs
            for (int i = bindArgs.size(); i <= index - 1; i++) {
                bindArgs.add(null);
            }
        }
        // Binding the same index again overwrites the earlier value instead of appending.
        bindArgs.set(index - 1, value);
    }

    /**
     * No resources are held, so there is nothing to release.
     */
    @Override
    public void close() {
    }
}
