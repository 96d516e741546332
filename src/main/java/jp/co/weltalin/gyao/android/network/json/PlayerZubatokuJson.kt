/*
 * Same fields as PlayerCommerceJson minus the program id: image and content URLs, string dates,
 * and an active flag.
 */
package jp.co.weltalin.gyao.android.network.json

data class PlayerZubatokuJson(
    val comment: String,
    val imageUrl: String,
    val contentUrl: String,
    val startDate: String,
    val endDate: String,
    val active: Boolean
)
