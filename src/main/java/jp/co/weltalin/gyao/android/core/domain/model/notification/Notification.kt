/*
 * Builds a parcelable notification from a push data map by reading fixed keys, and parses the
 * tracking field as JSON through the companion helper.
 */
package jp.co.weltalin.gyao.android.core.domain.model.notification

import android.os.Parcelable

import androidx.annotation.VisibleForTesting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import kotlinx.parcelize.Parcelize

/**
 * 通知情報を保持するクラス
 */
@Parcelize
data class Notification(
    val title: String,
    val message: String,
    val url: String,
    val thumbnailUrl: String,
    val itemId: Int,
    val noticeBadge: Int,
    val pushItemId: Int,
    val tracking: Map<String, String>?,
    val scenario: String
) : Parcelable {

    companion object {
        fun from(data: Map<String, String>): Notification? {
            // Empty data yields null; any other map yields a notification, with empty strings for
            // missing keys.
            if (data.isEmpty()) {
                return null
            }
            // The clock millis are truncated to Int and used as both itemId and pushItemId, so the
            // value can be negative and repeats within one millisecond.
            val itemId = System.currentTimeMillis().toInt()
            // An absent badge gives 0, while a non-decimal badge makes toInt throw out of from.
            return Notification(
                title = data["title"].orEmpty(),
                message = data["message"].orEmpty(),
                url = data["url"].orEmpty(),
                thumbnailUrl = data["image_url"].orEmpty(),
                itemId = itemId,
                noticeBadge = data["badge"]?.toInt() ?: 0,
                pushItemId = itemId,
                tracking = trackingJsonToMap(data["tracking"]),
                scenario = data["_scenario_id"].orEmpty()
            )
        }

        // Returns null when the JSON is absent or cannot be parsed
        @VisibleForTesting
        fun trackingJsonToMap(tracking: String?): Map<String, String>? {
            if (tracking == null) {
                return null
            }
            val adapter: JsonAdapter<Map<*, *>> = Moshi.Builder().build().adapter(Map::class.java)
            // A JSON null literal becomes an empty map through orEmpty, while malformed text ends
            // up in the catch.
            return try {
                @Suppress("UNCHECKED_CAST")
                (adapter.fromJson(tracking) as Map<String, String>?).orEmpty()
            } catch (e: Exception) {
                null
            }
        }
    }
}
