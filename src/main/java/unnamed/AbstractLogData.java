/*
 * Holds analytics log parameters in a concurrent string-keyed map and turns them into JSON. Values
 * enter through the put overloads. Long and String values are checked by DeviceInfoUtils and
 * stored as strings, while other objects are checked by AnalyticsUtils and stored as they are.
 * toJSONObject walks the map, turning nested log data into nested JSON objects and LinkData2
 * values into their toJsonValue form. The map is public and returned by get, so writes made
 * through it bypass the put checks.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.weltalin.android.customlog.CustomLogPageData;

import org.json.JSONObject;

public abstract class AbstractLogData {
    /**
     * ConcurrentHashMap rejects null keys and values, so anything writing here directly must not
     * pass null.
     */
    public ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();

    public void clear() {
        this.data.clear();
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return this.data.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractLogData abstractLogData = (AbstractLogData) obj;
        ConcurrentHashMap<String, Object> concurrentHashMap = this.data;
        if (concurrentHashMap == null) {
            if (abstractLogData.data != null) {
                return false;
            }
        } else if (!concurrentHashMap.equals(abstractLogData.data)) {
            return false;
        }
        return true;
    }

    public ConcurrentHashMap<String, Object> get() {
        return this.data;
    }

    public Object getByKey(String key) {
        // Keys rejected by AnalyticsUtils.isValid read as absent instead of throwing.
        if (!AnalyticsUtils.isValid(key)) {
            return null;
        }
        return this.data.containsKey(key) ? this.data.get(key) : null;
    }

    @Override
    public int hashCode() {
        ConcurrentHashMap<String, Object> concurrentHashMap = this.data;
        return 31 + (concurrentHashMap == null ? 0 : concurrentHashMap.hashCode());
    }

    /**
     * The long is stored as its decimal text, so put("n", 42L) stores "42" and getByKey later
     * returns a String, not a Long.
     */
    public Object put(String key, long value) {
        return putInternal(key, Long.toString(value));
    }

    /**
     * A String argument picks the String overload at compile time, so only values typed as Object
     * land here, and they are stored unconverted.
     */
    public Object put(String key, Object value) {
        return putChecked(key, value);
    }

    public Object put(String key, String value) {
        return putInternal(key, value);
    }

    /**
     * Copies entries without any validation, and ConcurrentHashMap throws NullPointerException for
     * a null key or value in the source.
     */
    public void putAll(ConcurrentHashMap<String, Object> concurrentHashMap) {
        this.data.putAll(concurrentHashMap);
    }

    public void putAll(HashMap<String, String> hashMap) {
        this.data.putAll(hashMap);
    }

    public int size() {
        return this.data.size();
    }

    /**
     * Goes through toJSONObject, so a conversion failure produces "{}" instead of an exception.
     */
    public String toJSON() {
        return toJSONObject().toString();
    }

    public JSONObject toJSONObject() {
        return toJSONObject(this.data);
    }

    @Override
    public String toString() {
        return this.data.toString();
    }

    /**
     * Accepts a JSONObject, returned unchanged, one of three AbstractLogData subclasses, or a
     * ConcurrentHashMap or LinkedHashMap; anything else, including a plain HashMap, yields an
     * empty object.
     */
    public JSONObject toJSONObject(Object obj) {
        JSONObject json = new JSONObject();
        if (obj instanceof JSONObject) {
            return (JSONObject) obj;
        }
        Map map = null;
        try {
            // Only these three subclasses are unwrapped, so other log data classes fall through to
            // an empty result.
            if ((obj instanceof CustomLogPageData) || (obj instanceof LogEventData) || (obj instanceof ExtraParams)) {
                map = ((AbstractLogData) obj).get();
            } else if ((obj instanceof ConcurrentHashMap) || (obj instanceof LinkedHashMap)) {
                map = (Map) obj;
            }
            if (map != null) {
                for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
                    Object value = map.get(next.getKey());
                    if (value instanceof String) {
                        json.put((String) next.getKey(), value.toString());
                    } else if (value instanceof LinkData2) {
                        json.put((String) next.getKey(), ((LinkData2) value).toJsonValue());
                    } else if (value instanceof AbstractLogData) {
                        json.put((String) next.getKey(), toJSONObject(value));
                    } else {
                        // Other values go to JSONObject.put unchanged, and an exception raised
                        // there for one entry is handled by the catch below.
                        json.put((String) next.getKey(), value);
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsUtils.logError(AnalyticsUtils.errorMessage(e));
            // A failure discards the partly filled object, so callers get every entry or none.
            json = new JSONObject();
        }
        return json;
    }

    /**
     * Returns the stored value on success, or null when the key or value check rejects it, leaving
     * the map unchanged.
     */
    public Object putChecked(String key, Object value) {
        // Check key validity.
        if (!AnalyticsUtils.isValid(key)) {
            return null;
        }

        // Check value validity.
        String val = value == null ? "" : value.toString();
        if (!AnalyticsUtils.isValid(val)) {
            return null;
        }

        // Add to map.
        this.data.put(key, value);
        return value;
    }

    public Object putInternal(String key, Object value) {
      // The key cs_unixtime_ms skips the DeviceInfoUtils key check, but its value is still
      // checked.
      if ("cs_unixtime_ms".equals(key) ||
        DeviceInfoUtils.isValidParamKey(key)) {

        // Check value validity.
        String val = value == null ? "" : value.toString();
        if (DeviceInfoUtils.isValidVariableValue(val)) {

          // Add to map.
          this.data.put(key, val);
          return value;
        }
      }
      return null;
    }
}
