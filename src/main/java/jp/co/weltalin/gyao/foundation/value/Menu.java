/*
 * Parses menu JSON into immutable sections of items. A JSON array becomes Sections, each taking
 * its title from "section" and its items from "items", and each Item takes title, url and a
 * LinkUlt built from "ult". Lombok's @Value makes the fields private and final, and adds getters
 * and the all-args constructor that the from methods call.
 */
package jp.co.weltalin.gyao.foundation.value;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.JsonUtil;

import lombok.Value;

import org.json.JSONArray;
import org.json.JSONObject;

public class Menu {
    @Value
    public static class Section {
        String title;
        List<Item> itemList;

        public static Section from(JSONObject object) {
            // optString gives "" when the key is absent, so a Section never gets a null title.
            String title = object.optString("section");
            List<Item> itemList = Item.from(JsonUtil.getJSONArray(object, "items"));
            return new Section(title, itemList);
        }

        public static List<Section> from(JSONArray array) {
            List<Section> sectionList = new ArrayList<>();
            // The length is read once, and sections are added in array order.
            for (int i = 0, length = array.length(); i < length; i++) {
                sectionList.add(from(JsonUtil.getJSONObject(array, i)));
            }
            return sectionList;
        }
    }

    @Value
    public static class Item {
        String title;
        String url;
        LinkUlt linkUlt;

        public static Item from(JSONObject object) {
            // Like the section title, a missing "title" or "url" becomes "" rather than null.
            String title = object.optString("title");
            String url = object.optString("url");
            LinkUlt ult = LinkUlt.from(JsonUtil.getJSONObject(object, "ult"));
            return new Item(title, url, ult);
        }

        public static List<Item> from(JSONArray array) {
            List<Item> itemList = new ArrayList<>();
            // Items keep the order of the JSON array, one Item per element.
            for (int i = 0, length = array.length(); i < length; i++) {
                itemList.add(from(JsonUtil.getJSONObject(array, i)));
            }
            return itemList;
        }
    }
}
