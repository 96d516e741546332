package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;
import jp.co.weltalin.gyao.foundation.network.parser.Parser;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Value;

import org.json.JSONArray;
import org.json.JSONObject;

/** A value object class that represents schedule. */
public class Schedule {

  /** A nested value object class that represents schedule items. */
  @Value
  public static class Item {

    /** Title of the schedule item. */
    private final String title;

    /** URL of the schedule item. */
    private final String url;

    /** Sub text of the schedule item. */
    private final String subText;

    /** List of images of the schedule item. */
    private final List<Image> imageList;

    /** ULT of the schedule item. */
    private final LinkUlt linkUlt;

    /** Whether a Premium GYAO membership is required. */
    @Getter(AccessLevel.NONE)
    private final boolean premiumGyaoMembershipRequired;

    public Item(String title, String url, String subText, List<Image> imageList, LinkUlt linkUlt,
        Boolean premiumGyaoMembershipRequired) {
      this.title = title;
      this.url = url;
      this.subText = subText;
      this.imageList = imageList;
      this.linkUlt = linkUlt;
      this.premiumGyaoMembershipRequired = premiumGyaoMembershipRequired;
    }

    /**
     * The Lombok getter is turned off for this field, so the accessor is named
     * premiumGyaoMembershipRequired() rather than isPremiumGyaoMembershipRequired().
     */
    public boolean premiumGyaoMembershipRequired() {
      return premiumGyaoMembershipRequired;
    }

    /**
     * Parses JSONObject and returns Item object.
     *
     * @param object JSONObject.
     * @return Item object.
     */
    public static Item from(JSONObject object) {
      String title = object.optString("title");
      String url = object.optString("url");
      String subText = object.optString("subText");
      JSONArray array = JsonUtil.getJSONArray(object, "images");
      // Images go through Parser from the serialized array, the same way Program reads its images.
      List<Image> imageList = Parser.parseArray(Image.class, array.toString());
      LinkUlt linkUlt = LinkUlt.from(JsonUtil.getJSONObject(object, "ult"));
      // optBoolean gives false when the key is missing, so this path never passes null to the
      // constructor.
      boolean premiumGyaoMembershipRequired = object.optBoolean("premiumGyaoMembershipRequired");
      return new Item(title, url, subText, imageList, linkUlt, premiumGyaoMembershipRequired);
    }

    /**
     * Parses JSONArray and returns list of Item objects.
     *
     * @param array JSONArray.
     * @return List of Item objects.
     */
    public static List<Item> from(JSONArray array) {
      List<Item> itemList = new ArrayList<>();
      for (int i = 0, len = array.length(); i < len; i++) {
        // Unqualified from resolves to Item.from(JSONObject) by argument type. Order follows the
        // array.
        itemList.add(from(JsonUtil.getJSONObject(array, i)));
      }
      return itemList;
    }
  }

  /** A nested value object class that represents schedule section. */
  @Value
  public static class Section {

    /** Title of the schedule section. */
    private final String title;

    /** ID of the schedule section. */
    private final String id;

    /** List of schedule items. */
    private final List<Item> itemList;

    /**
     * Parses JSONObject and returns Section object.
     *
     * @param object JSONObject.
     * @return Section object.
     */
    public static Section from(JSONObject object) {
      String title = object.optString("title");
      String id = object.optString("id");
      List<Item> itemList = Item.from(JsonUtil.getJSONArray(object, "items"));
      return new Section(title, id, itemList);
    }

    /**
     * Parses JSONArray and returns list of Section objects.
     *
     * @param array JSONArray.
     * @return List of Section objects.
     */
    public static List<Section> from(JSONArray array) {
      List<Section> sectionList = new ArrayList<>();
      for (int i = 0, len = array.length(); i < len; i++) {
        // Resolves to Section.from(JSONObject), and an empty array yields an empty list.
        sectionList.add(from(JsonUtil.getJSONObject(array, i)));
      }
      return sectionList;
    }
  }

}
