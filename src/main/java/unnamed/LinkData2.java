package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * The link modules shown on a viewed page, each with its links; sent with a view log.
 */
public class LinkData2 extends ArrayList<AbstractLogData> {

    public JSONArray toJsonValue() {
        JSONArray array = new JSONArray();
        for (AbstractLogData module : this) {
            array.put(module.toJSONObject());
        }
        return array;
    }
}
