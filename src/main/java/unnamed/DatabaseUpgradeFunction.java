/*
 * Function adapter that returns needUpgrade for the version fixed at construction: true when that
 * version exceeds the database's current version, boxed as an Object.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseUpgradeFunction implements Function {
    public final int version;

    @Override
    public final Object apply(Object obj) {
        return ((SupportSQLiteDatabase) obj).needUpgrade(this.version);
    }

    public DatabaseUpgradeFunction(int version) {
        this.version = version;
    }
}
