/*
 * Single entry whose images, startDate and ult may be null, unlike its other fields.
 */
package jp.co.weltalin.gyao.android.network.json

data class ComingSoonJson(
    val title: String,
    val subText: String,
    val url: String,
    val images: List<ImageJson>?,
    val id: String,
    val startDate: String?,
    val favorite: Boolean,
    val ult: Map<String, String>?
)
