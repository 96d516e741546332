/*
 * Wraps org.json access so that readers and converters catch lookup and parse failures and return
 * an empty array, an empty object, "" or 0 instead. As a result, a missing key and a stored
 * default look alike to callers. The put methods take the opposite course and rethrow failures
 * unchecked. getList and getMap turn JSON containers into Java collections.
 */
package jp.co.weltalin.gyao.foundation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static JSONArray getJSONArray(JSONObject jsonObject, String name) {
        try {
            // A missing key and a value that is not an array both end here with a fresh empty
            // array, so callers can iterate without a null check.
            return jsonObject.getJSONArray(name);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONObject getJSONObject(JSONObject jsonObject, String name) {
        try {
            return jsonObject.getJSONObject(name);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static String getString(JSONObject jsonObject, String name) {
        try {
            return jsonObject.getString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    public static int getInt(JSONObject jsonObject, String name) {
        try {
            // getInt also accepts numeric strings through org.json's coercion; an absent key or
            // non-numeric text returns 0.
            return jsonObject.getInt(name);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static JSONArray getJSONArray(JSONArray jsonArray, int index) {
        try {
            return jsonArray.getJSONArray(index);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONObject getJSONObject(JSONArray jsonArray, int index) {
        try {
            return jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static <T> List<T> getList(JSONArray jsonArray) {
        try {
            List<T> list = new ArrayList<>();
            for (int i = 0, l = jsonArray.length(); i < l; i++) {
                // The cast to T is unchecked at runtime because of erasure, so elements are added
                // as stored and a type mismatch shows up only where the caller reads them.
                @SuppressWarnings("unchecked")
                T value = (T) jsonArray.get(i);
                list.add(value);
            }
            return list;
        } catch (JSONException | ClassCastException e) {
            return new ArrayList<>();
        }
    }

    public static Map<String, String> getMap(JSONObject jsonObject) {
        try {
            Map<String, String> map = new HashMap<>();

            for (Iterator<String> i = jsonObject.keys(); i.hasNext();) {
                String key = i.next();
                // optString stores every value as text, so a nested object or array becomes its
                // JSON string in the map.
                map.put(key, jsonObject.optString(key));
            }

            return map;
        } catch (ClassCastException e) {
            return new HashMap<>();
        }
    }

    public static boolean isJSONObject(JSONArray jsonArray, int index) {
        try {
            // An index outside the array makes get throw, which is reported as false.
            return jsonArray.get(index) instanceof JSONObject;
        } catch (JSONException e) {
            return false;
        }
    }

    public static JSONArray toJSONArray(String str) {
        try {
            return new JSONArray(str);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONObject toJSONObject(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static JSONObject toJSONObject(Map<String, String> map) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (Iterator<String> i = map.keySet().iterator(); i.hasNext();) {
                String key = i.next();
                String value = map.get(key);
                jsonObject.put(key, value);
            }
            return jsonObject;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void put(JSONObject jsonObject, String name, Object value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
            // Unlike the readers, the writers surface failures such as a NaN or infinite double as
            // an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static void put(JSONObject jsonObject, String name, List<?> value) {
        try {
            // Java picks this overload for any argument statically typed as a List, wrapping it in
            // a JSONArray first.
            jsonObject.put(name, new JSONArray(value));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static void put(JSONObject jsonObject, String name, String value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
