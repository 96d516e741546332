/*
 * Parses a JSON array of feature sections into Section values, each with a title, an id, a list of
 * items and one link item.
 */
package jp.co.weltalin.gyao.foundation.value

import jp.co.weltalin.gyao.foundation.JsonUtil
import org.json.JSONArray

class Feature {

    data class Section(val title: String, val id: String, val itemList: List<Item>, val link: Item) {
        companion object {
            @JvmStatic
            fun from(jsonArray: JSONArray): List<Section> {
                // Maps each index in order, so the returned list keeps the array's order and is
                // empty for an empty array.
                return (0 until jsonArray.length()).map {
                    val jsonObject = JsonUtil.getJSONObject(jsonArray, it)
                    val title = jsonObject.optString("title")
                    val id = jsonObject.optString("id")
                    val items = Item.from(JsonUtil.getJSONArray(jsonObject, "items"))
                    val link = Item.from(JsonUtil.getJSONObject(jsonObject, "link"))
                    return@map Section(title, id, items, link)
                }
            }
        }
    }
}
