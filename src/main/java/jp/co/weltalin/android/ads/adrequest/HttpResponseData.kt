/*
 * Carries a response's status code, message, headers and body text.
 */
package jp.co.weltalin.android.ads.adrequest

internal data class HttpResponseData(
    val statusCode: Int,
    val message: String?,
    val header: Map<String, String>,
    val body: String?
)
