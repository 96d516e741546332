/*
 * Holds a logo's image URL, comment, start and end dates as strings, and an active flag.
 */
package jp.co.weltalin.gyao.android.network.json

data class LogoJson(
    val comment: String,
    val imageUrl: String,
    val startDate: String,
    val endDate: String,
    val active: Boolean
)
