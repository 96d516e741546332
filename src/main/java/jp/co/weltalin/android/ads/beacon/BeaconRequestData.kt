/*
 * Describes one beacon call; when cacheBusterEnabled is true, a random query parameter is added to
 * the URL.
 */
package jp.co.weltalin.android.ads.beacon

internal data class BeaconRequestData @JvmOverloads constructor (
    val url: String,
    val header: Map<String, String>?,
    val listener: BeaconListener? = null,
    val cacheBusterEnabled: Boolean = false
)
