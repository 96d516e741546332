/*
 * Insertion-ordered map from yid to account key, loaded from and written to a flat JSON object
 * string. Loading clears the map first. A malformed string is logged and leaves only the pairs
 * read before the error. toString gives "" for an empty map, which the String constructor reads
 * back as an empty map.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountKeyMap extends LinkedHashMap<String, String> {

    public AccountKeyMap() {}

    public AccountKeyMap(@Nullable final String yids) {
        this();
        if (TextUtils.isEmpty(yids)) return;
        setAccountMap(yids);
    }

    @Nullable
    public List<String> getLoginYIDList() {
        // Returns null rather than an empty list when the map holds no accounts.
        if (size() == 0) return null;
        final ArrayList<String> idList = new ArrayList<>();
        for (final String key: keySet()) {
            idList.add(key);
        }
        return idList;
    }

    @Nullable
    public String getEldestEntryKey() {
        // Insertion order makes this the earliest added non-null key; putting an existing key
        // again does not change its position.
        for (final String key: keySet()) {
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    public void setAccountMap(final String yidListString) {
        clear();
        try {
            final JSONObject srcYidListJson = new JSONObject(yidListString);
            final Iterator<String> keys = srcYidListJson.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                // getString coerces non-string values, so a number 12 is stored as "12".
                final String accountKey = srcYidListJson.getString(key);
                put(key, accountKey);
            }
        } catch (JSONException e) {
            YConnectLogger.error("AccountKeyMap", "accountListJsonString is incorrect." );
        }
    }

    @Nullable
    public String getAccountKey(@NonNull final String yid) {
        return get(yid);
    }

    public void setYidAccountKey(@NonNull final String id, @NonNull final String accountKey) {
        put(id, accountKey);
    }

    @Override
    public String toString() {
        return (size() == 0) ? "" : (new JSONObject(this)).toString();
    }
}
