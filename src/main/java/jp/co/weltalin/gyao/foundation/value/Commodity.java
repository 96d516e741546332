package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/** A rented commodity of the user, as the rentals API lists it. */
public final class Commodity {

  private final String id;
  private final String name;

  public Commodity(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public static Commodity from(JSONObject object) {
    return new Commodity(object.optString("id"), object.optString("name"));
  }

  /** Elements that are not JSON objects are skipped. */
  public static List<Commodity> from(JSONArray array) {
    List<Commodity> commodities = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      if (JsonUtil.isJSONObject(array, i)) {
        commodities.add(from(JsonUtil.getJSONObject(array, i)));
      }
    }
    return commodities;
  }
}
