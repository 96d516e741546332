package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A rented store item, as the content API's rental list returns it.
 */
public final class Commodity {

  /** Id of the item. */
  private final String id;

  /** Title of the item. */
  private final String title;

  public Commodity(String id, String title) {
    this.id = id;
    this.title = title;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public static Commodity from(JSONObject object) {
    return new Commodity(object.optString("id"), object.optString("title"));
  }

  /**
   * Parses JSON array and returns list of Commodity objects, in array order.
   */
  public static List<Commodity> from(JSONArray array) {
    List<Commodity> list = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; i++) {
      list.add(from(JsonUtil.getJSONObject(array, i)));
    }
    return list;
  }
}
