/*
 * Immutable value describing one carousel card: its index, title, image URL and lpUrl.
 */
package jp.co.weltalin.android.ads

data class YJAuctionCarouselCardData(
    val index: Int,
    val title: String,
    val imageUrl: String,
    val lpUrl: String,
)
