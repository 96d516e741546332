/*
 * Holds the ult parameters of a link as string pairs; from copies every key of a JSON object into
 * a new map, one entry per key.
 */
package jp.co.weltalin.gyao.foundation.value;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lombok.Value;

import org.json.JSONObject;

@Value
public class LinkUlt {
    Map<String, String> parameters;

    public static LinkUlt from(JSONObject o) {
        Map<String, String> parameters = new HashMap<>();
        for (Iterator<String> iterator = o.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            // Non-string values are stored in their string form.
            String value = o.optString(key);
            parameters.put(key, value);
        }
        return new LinkUlt(parameters);
    }
}
