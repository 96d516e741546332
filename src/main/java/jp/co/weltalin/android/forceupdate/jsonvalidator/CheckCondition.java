/*
 * Static helpers that read optional fields from a JSONObject. They return null when a key is
 * absent or holds JSON null, and otherwise convert the value or throw.
 */
package jp.co.weltalin.android.forceupdate.jsonvalidator;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckCondition {
    // Optionがnullの場合を処理する...
    @Nullable
    public static JSONObject getJSONObjectOrNull(@NonNull JSONObject obj, @NonNull String key) throws JSONException {
        return obj.isNull(key) ? null : obj.getJSONObject(key);
    }

    @Nullable
    public static String getStringOrNull(@NonNull JSONObject obj, @NonNull String key, boolean strict) {
        try {
            // In strict mode a missing key reaches getString. Its JSONException is rethrown
            // unchanged even though this method declares none.
            return obj.isNull(key) && !strict ? null : obj.getString(key);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Nullable
    public static List<Integer> parseIntegerListOrNull(@NonNull JSONObject obj) throws JSONException {
        // Always reads the key "list". Elements must be JSON strings holding decimal integers, so
        // ["21","23"] gives [21, 23], while a numeric element fails the String cast.
        final JSONArray arr = obj.isNull("list") ? null : obj.getJSONArray("list");
        List<Integer> ret = null;
        if (arr != null) {
            ret = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                ret.add(Integer.parseInt((String) arr.get(i)));
            }
        }
        return ret;
    }

    @Nullable
    public static Integer parseIntegerOrNull(@NonNull JSONObject obj, @NonNull String key) throws JSONException {
        final String str = obj.isNull(key) ? null : obj.getString(key);
        // Text that is not an integer, such as "1.5", throws NumberFormatException.
        return str != null ? Integer.parseInt(str) : null;
    }

    // 検査例外を宣言せずにそのまま投げ直す
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
