/*
 * Holds a rating and a count, either of which may be null.
 */
package jp.co.weltalin.gyao.android.network.json.program

data class UserReviewJson(
        val rating: Float?,
        val count: Int?
)
