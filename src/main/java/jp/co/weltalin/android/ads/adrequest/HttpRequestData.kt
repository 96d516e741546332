/*
 * Carries a request URL, the headers to set and an optional listener.
 */
package jp.co.weltalin.android.ads.adrequest

internal data class HttpRequestData(
    val url: String,
    val header: Map<String, String>,
    val listener: AdRequestListener? = null
)
