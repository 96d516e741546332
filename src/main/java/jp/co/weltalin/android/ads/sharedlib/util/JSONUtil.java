package jp.co.weltalin.android.ads.sharedlib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONから特定の値を取得する際、その key が無いか、値が null の場合にデフォルト値を返すユーティリティです。
 */
public final class JSONUtil {

    /**
     * JSONから特定の値を取得し、その key が無いか、値が null の場合は false を返します。
     *
     * @param json json
     * @param name 値を取得する key
     * @return 値 または false
     * @throws JSONException 値を変換できない場合にスロー
     */
    public static boolean getBoolean(JSONObject json, String name) throws JSONException {
        // isNull is true for a missing key and for JSON null alike, so both give false without
        // throwing. A non-boolean value still throws.
        return !json.isNull(name) && json.getBoolean(name);
    }

    /**
     * JSONから特定の値を取得し、その key が無いか、値が null の場合はデフォルト値を返します。
     *
     * @param json json
     * @param name 値を取得する key
     * @return 値 または デフォルト値
     * @throws JSONException 値を変換できない場合にスロー
     */
    public static double getDouble(JSONObject json, String name) throws JSONException {
        // A missing value gives ErrorValue.DOUBLE (-1), so a real -1 in the JSON cannot be told
        // apart from an absent key.
        return !json.isNull(name) ? json.getDouble(name) : ErrorValue.DOUBLE;
    }

    /**
     * JSONから特定の値を取得し、その key が無いか、値が null の場合はデフォルト値を返します。
     *
     * @param json json
     * @param name 値を取得する key
     * @return 値 または デフォルト値
     * @throws JSONException 値を変換できない場合にスロー
     */
    public static int getInt(JSONObject json, String name) throws JSONException {
        // A missing value gives -1, the same as a real -1 in the JSON.
        return !json.isNull(name) ? json.getInt(name) : ErrorValue.INT;
    }

    /**
     * JSONから特定の値を取得し、その key が無いか、値が null の場合は null を返します。
     *
     * @param json json
     * @param name 値を取得する key
     * @return 値 または null
     * @throws JSONException 値を変換できない場合にスロー
     */
    public static JSONArray getJSONArray(JSONObject json, String name) throws JSONException {
        // A present value that is not an array throws rather than returning null.
        return !json.isNull(name) ? json.getJSONArray(name) : null;
    }

    /**
     * JSONから特定の値を取得し、その key が無いか、値が null の場合は null を返します。
     *
     * @param json json
     * @param name 値を取得する key
     * @return 値 または null
     * @throws JSONException 値を変換できない場合にスロー
     */
    public static JSONObject getJSONObject(JSONObject json, String name) throws JSONException {
        return !json.isNull(name) ? json.getJSONObject(name) : null;
    }

    /**
     * JSONから特定の値を取得し、その key が無いか、値が null の場合はデフォルト値を返します。
     *
     * @param json json
     * @param name 値を取得する key
     * @return 値 または デフォルト値
     * @throws JSONException 値を変換できない場合にスロー
     */
    public static String getString(JSONObject json, String name) throws JSONException {
        // A missing value gives null. Android's org.json getString coerces non-string values to
        // text instead of throwing.
        return !json.isNull(name) ? json.getString(name) : ErrorValue.STRING;
    }

    /**
     * JSON配列から指定位置の文字列を取得し、配列が null か空の場合は null を返します。
     *
     * @param json  json配列
     * @param index 値を取得する位置
     * @return 値 または null
     * @throws JSONException 指定位置に値が無い場合にスロー
     */
    public static String getStringFromJsonArray(JSONArray json, int index) throws JSONException {
        // Only null and empty arrays are guarded. An out-of-range index on a non-empty array
        // throws JSONException.
        return json != null && json.length() != 0 ? json.getString(index) : null;
    }
}
