/*
 * Holds a titled list of items plus a string-to-string map named ult.
 */
package jp.co.weltalin.gyao.android.network.json

data class CalendarJson(
    val id: String,
    val title: String,
    val items: List<CalendarItemJson>,
    val ult: Map<String, String>
) {
    /**
     * Each item repeats id, title and ult, adding url, images and a favorite flag.
     */
    data class CalendarItemJson(
        val id: String,
        val title: String,
        val url: String,
        val subText: String,
        val images: List<ImageJson>,
        val ult: Map<String, String>,
        val favorite: Boolean
    )
}
