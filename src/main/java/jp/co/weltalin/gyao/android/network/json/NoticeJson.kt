/*
 * Holds the notice list decoded from the server as plain strings, so the id and dates stay
 * unparsed text here.
 */
package jp.co.weltalin.gyao.android.network.json

data class NoticeJson(
        val items: List<NoticeItemJson>
) {
    data class NoticeItemJson(
            val id: String,
            val title: String,
            val subTitle: String,
            val url: String,
            val imageUrl: String,
            val startDate: String,
            val endDate: String
    )
}
