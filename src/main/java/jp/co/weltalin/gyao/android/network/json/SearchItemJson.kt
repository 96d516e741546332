/*
 * Holds one search result as received; dates stay unparsed strings, and only duration may be null.
 */
package jp.co.weltalin.gyao.android.network.json

data class SearchItemJson(
    val contentTitle: String,
    val subText: String,
    val url: String,
    val duration: String?,
    val images: List<ImageJson>,
    val rentalRequired: Boolean,
    val id: String,
    val startDate: String,
    val expirationDate: String,
    val favorite: Boolean,
    val ult: Map<String, String>
)
