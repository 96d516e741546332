/*
 * Turns one push payload JSON object into an immutable record of display text, link, image
 * addresses and numeric ids, or returns null when the payload should not be shown.
 */
package jp.co.weltalin.gyao.android.app.notification

import org.json.JSONObject

data class Notification(
        val title: String,
        val message: String,
        val url: String,
        val imageUrl: String,
        val thumbnailUrl: String,
        val itemId: Int,
        val noticeBadge: Int,
        val pushItemId: Int
) {
    companion object {
        @JvmStatic
        fun from(json: JSONObject): Notification? {
            // optString gives "" for a missing key, so a message or url that is absent and one
            // that is empty are both rejected.
            val msg = json.optString("message")
            val url = json.optString("url")
            if (msg.isEmpty() || url.isEmpty()) {
                return null
            }

            // optInt gives 0 when the key is missing or not numeric, so such payloads are
            // rejected. Priority only gates creation and is not stored.
            val priority = json.optInt("priority")
            if (priority <= 0) {
                return null
            }

            // Optional fields fall back to "" or 0 when absent.
            return Notification(
                    title = json.optString("title"),
                    message = msg,
                    url = url,
                    imageUrl = json.optString("img"),
                    thumbnailUrl = json.optString("image_url"),
                    itemId = json.optInt("item_id"),
                    noticeBadge = json.optInt("badge"),
                    pushItemId = json.optInt("push_item_id")
            )
        }
    }
}
