/*
 * Builds Item values from JSON: an array is turned into a list by parsing the object at each
 * index, and each object supplies its text fields and rental flag directly, its images through
 * Parser.parseArray and its ult object through LinkUlt.from.
 */
package jp.co.weltalin.gyao.foundation.value

import jp.co.weltalin.gyao.foundation.JsonUtil
import jp.co.weltalin.gyao.foundation.network.parser.Parser
import org.json.JSONArray
import org.json.JSONObject

data class Item(
    val id: String,
    val title: String,
    val contentTitle: String,
    val url: String,
    val duration: String,
    val subText: String,
    val imageList: List<Image>,
    val linkUlt: LinkUlt,
    val rentalRequired: Boolean
) {
    companion object {

        @JvmStatic
        fun from(jsonArray: JSONArray): List<Item> {
            // The list keeps the array's order and length, so an empty array gives an empty list.
            return (0 until jsonArray.length())
                .map { from(JsonUtil.getJSONObject(jsonArray, it)) }
        }

        @JvmStatic
        fun from(json: JSONObject): Item {
            // Absent keys don't throw here, because optString and optBoolean fall back to
            // defaults.
            return Item(
                json.optString("id"),
                json.optString("title"),
                json.optString("contentTitle"),
                json.optString("url"),
                json.optString("duration"),
                json.optString("subText"),
                Parser.parseArray(
                    Image::class.java,
                    JsonUtil.getJSONArray(json, "images").toString()
                ),
                LinkUlt.from(JsonUtil.getJSONObject(json, "ult")),
                json.optBoolean("rentalRequired")
            )
        }
    }
}
