/*
 * Provides a static migrate entry point that takes a Room auto-migration spec and a database; its
 * body reads neither argument.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationHelper {

    // No migration steps are required.
    public static void migrate(AutoMigrationSpec autoMigrationSpec, @NonNull SupportSQLiteDatabase db) {
    }
}
