/*
 * Wraps a date held as a nullable ISO 8601 text string.
 */
package jp.co.weltalin.gyao.android.network.json.review

data class DateElementsJson(
        val iso8601: String?
)
