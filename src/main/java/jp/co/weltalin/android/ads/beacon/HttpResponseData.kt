/*
 * Holds a response's status code, optional message and body, and its headers keyed by name.
 */
package jp.co.weltalin.android.ads.beacon

data class HttpResponseData(
    val statusCode: Int,
    val message: String?,
    val header: Map<String, String>,
    val body: String?)
