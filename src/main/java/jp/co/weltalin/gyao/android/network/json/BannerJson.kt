/*
 * Carries one banner's links, active flag and dates as unparsed strings.
 */
package jp.co.weltalin.gyao.android.network.json

data class BannerJson(
    val contentUrl: String,
    val imageUrl: String,
    val startDate: String,
    val endDate: String,
    val active: Boolean
)
