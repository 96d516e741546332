/*
 * Describes one rental item by title, id, type string, images, web URL and an expiration date kept
 * as a string.
 */
package jp.co.weltalin.gyao.android.network.json

data class RentalItemJson(
    val title: String,
    val id: String,
    val type: String,
    val images: List<ImageJson>,
    val webUrl: String,
    val expirationDate: String
)
