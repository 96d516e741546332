package unnamed;

import java.util.List;

import org.json.JSONArray;

/**
 * Log data built by the sender, such as a link module of a view log.
 */
public class LogEventData extends AbstractLogData {

    /** Stores the entries as one JSON array under key. */
    public void putList(String key, List<? extends AbstractLogData> entries) {
        JSONArray array = new JSONArray();
        for (AbstractLogData entry : entries) {
            array.put(entry.toJSONObject());
        }
        data.put(key, array);
    }
}
