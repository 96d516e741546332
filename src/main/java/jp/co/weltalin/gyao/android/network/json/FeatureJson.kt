/*
 * Holds one feature: its id, its title, an optional link entry and its list of entries.
 */
package jp.co.weltalin.gyao.android.network.json

data class FeatureJson(
    val id: String,
    val title: String,
    val link: FeatureItemJson?,
    val items: List<FeatureItemJson>
) {
    /**
     * This same type serves both the nullable link and each entry in items.
     */
    data class FeatureItemJson(
        val title: String,
        val contentTitle: String,
        val url: String,
        val duration: String,
        val subText: String,
        val startDate: String,
        val expirationDate: String,
        val images: List<ImageJson>,
        val rentalRequired: Boolean,
        val ult: Map<String, String>
    )
}
