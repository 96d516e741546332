/*
 * Describes one review: author, subject, post date, integer rating, body, spoiler and likes count,
 * every field nullable.
 */
package jp.co.weltalin.gyao.android.network.json.review

data class ReviewItemJson(
        val id: String?,
        val user: ReviewItemUserJson?,
        val subject: String?,
        val postDateElements: DateElementsJson?,
        val rating: Int?,
        val text: String?,
        val spoiler: Int?,
        val likesCount: Int?
)
