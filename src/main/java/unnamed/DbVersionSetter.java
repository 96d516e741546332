/*
 * Function that writes a fixed schema version, given at construction, into whichever
 * SupportSQLiteDatabase it is applied to, and always returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DbVersionSetter implements Function<SupportSQLiteDatabase, Void> {
    @Override
    public final Void apply(SupportSQLiteDatabase database) {
        database.setVersion(version);
        return null;
    }

    public DbVersionSetter(int version) {
        this.version = version;
    }

    public final int version;
}
