/*
 * Module-internal holder in which message, error and statusCode may all be null.
 */
package jp.co.weltalin.gyao.android.network.json

internal data class ErrorBodyJson(
    val message: String?,
    val error: String?,
    val statusCode: Int?
)
