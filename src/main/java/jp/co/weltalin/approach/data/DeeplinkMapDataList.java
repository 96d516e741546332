/*
 * Wraps a JSONObject whose named arrays hold mapping entries, built from one key/array pair or
 * from a JSON string, and converts a named array into DeeplinkMapData objects on request.
 */
package jp.co.weltalin.approach.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeeplinkMapDataList {
    public JSONObject json;

    public DeeplinkMapDataList(String key, JSONArray value) throws JSONException {
        json = new JSONObject();
        json.put(key, value);

    }

    public DeeplinkMapDataList(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
    }

    /**
     * An overload rather than an override of Object.equals, so hash-based collections do not use
     * it; it compares the two objects' serialized JSON text.
     */
    public boolean equals(DeeplinkMapDataList ref) {
        if (ref == null) {
            return false;
        }
        if (json == null || ref.getValue() == null) {
            return (json == ref.getValue()) ? true : false;
        }
        return json.toString().equals(ref.getValue().toString());
    }

    public List<DeeplinkMapData> getDeeplinkMapDataList(String key) {
        List<DeeplinkMapData> ret = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray(key);

        // A missing key or a non-array value gives an empty list rather than null.
        if (jsonArray == null) return ret;

        for (int i = 0; i < jsonArray.length(); i++) {
            // A non-object element, including a JSON null, makes this cast throw
            // ClassCastException.
            JSONObject data = (JSONObject)jsonArray.opt(i);
            ret.add(new DeeplinkMapData(data));
        }

        return ret;
    }

    public JSONObject getValue() {
        return json;
    }
}
