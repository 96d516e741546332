/*
 * Ties image and content URLs, string start and end dates and an active flag to one program id.
 */
package jp.co.weltalin.gyao.android.network.json

data class PlayerCommerceJson(
    val comment: String,
    val programId: String,
    val imageUrl: String,
    val contentUrl: String,
    val startDate: String,
    val endDate: String,
    val active: Boolean
)
