package unnamed;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * 委譲先の{@link SupportSQLiteOpenHelper}を持つ
 */
public interface DelegatingOpenHelper {
    /**
     * @return 委譲先の{@link SupportSQLiteOpenHelper}
     */
    @NonNull
    SupportSQLiteOpenHelper getDelegate();
}
