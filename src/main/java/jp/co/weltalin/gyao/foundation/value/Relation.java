package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;

import lombok.Value;

import org.json.JSONArray;
import org.json.JSONObject;

/** A value object class that represents relation. */
@Value
public class Relation {

  /** A nested value object class that represents relation item. */
  @Value
  public static class Item {

    /** Entity title. */
    private final String title;

    /** Entity URL. */
    private final String url;

    /** Entity image URL. */
    private final String imageUrl;

    /** Entity sub text. */
    private final String subText;

    /**
     * Parses JSONObject and return Item object.
     *
     * @param object JSONObject.
     * @return Relation item object.
     */
    public static Item from(JSONObject object) {
      String title = object.optString("title");
      String url = object.optString("url");
      // The image URL is read from the "image" key, not "imageUrl".
      String imageUrl = object.optString("image");
      String subText = object.optString("subText");
      return new Item(title, url, imageUrl, subText);
    }

    /**
     * Parses JSONArray and return list of Item objects.
     *
     * @param array JSONArray.
     * @return List of Item objects.
     */
    public static List<Item> from(JSONArray array) {
      List<Item> itemList = new ArrayList<>();
      for (int i = 0, len = array.length(); i < len; i++) {
        // Each element is parsed by Item.from(JSONObject), and missing string keys become ""
        // through optString.
        itemList.add(Item.from(JsonUtil.getJSONObject(array, i)));
      }
      return itemList;
    }
  }

  /** Relation ID. */
  private final String id;

  /** Title of the relation. */
  private final String title;

  /** List of relation items. */
  private final List<Item> itemList;

  /**
   * Parses JSONObject and returns Relation object.
   *
   * @param object JSONObject.
   * @return Relation object.
   */
  public static Relation from(JSONObject object) {
    String id = object.optString("id");
    String title = object.optString("title");
    List<Item> itemList = Item.from(JsonUtil.getJSONArray(object, "items"));
    return new Relation(id, title, itemList);
  }

  /**
   * Parses JSONArray and returns list of Relation objects.
   *
   * @param array JSONArray.
   * @return List of Relation objects.
   */
  public static List<Relation> from(JSONArray array) {
    List<Relation> relationList = new ArrayList<>();
    for (int i = 0, len = array.length(); i < len; i++) {
      // Unqualified from resolves to Relation.from(JSONObject) by argument type. Order follows the
      // array, and an empty array yields an empty list.
      relationList.add(from(JsonUtil.getJSONObject(array, i)));
    }
    return relationList;
  }
}
