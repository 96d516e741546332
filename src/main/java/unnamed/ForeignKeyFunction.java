/*
 * Turns SQLite foreign-key enforcement on or off, per enabled, for the database passed to apply,
 * and returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ForeignKeyFunction implements Function {
    public final boolean enabled;

    @Override
    public final Object apply(Object obj) {
        boolean enabled = this.enabled;
        ((SupportSQLiteDatabase) obj).setForeignKeyConstraintsEnabled(enabled);
        return null;
    }

    public ForeignKeyFunction(boolean enabled) {
        this.enabled = enabled;
    }
}
