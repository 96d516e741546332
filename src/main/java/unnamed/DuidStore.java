package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's stored DUID, in the preferences that CustomLogDataShareService shares with other
 * apps.
 */
public class DuidStore {
    private final SharedPreferences preferences;

    public DuidStore(Context context) {
        preferences = context.getSharedPreferences("yssens_preferences", Context.MODE_PRIVATE);
    }

    /** The stored DUID, or "" when none is stored. */
    public String getStoredDuid() {
        return preferences.getString("yssens_duid", "");
    }
}
