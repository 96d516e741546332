/*
 * Holds one timeline entry as received, with a non-null duration string and images as ImageJson
 * entries.
 */
package jp.co.weltalin.gyao.android.network.json

data class TimelineItemJson(
    val title: String,
    val id: String,
    val contentId: String,
    val duration: String,
    val images: List<ImageJson>,
    val ult: Map<String, String>
)
