/*
 * Copies every key of a JSON object into a string map that holds custom display-condition fields.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator.displaycondition;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配信条件用カスタムフィールドを表すオブジェクト
 */
public class CustomInfo {

    public final Map<String, String> innerMap;

    /**
     * Copies the given map, so later changes to the caller's map do not show here.
     */
    public CustomInfo(@NonNull Map<String, String> map) {
        innerMap = new HashMap<>(map);
    }

    @Nullable
    public static CustomInfo fromJson(@Nullable JSONObject obj) throws JSONException {
        if (obj == null) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        // Each value is read through getString. An empty object gives an empty map, not null.
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            final String key = it.next();
            final String value = obj.getString(key);
            if (value != null) {
                map.put(key, value);
            }
        }

        return new CustomInfo(map);
    }
}
