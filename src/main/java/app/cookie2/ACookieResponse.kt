/*
 * Parsed reply fields, all nullable: status, expiry, cookie name, value, cookie strings, pre ID.
 */
package app.cookie2

data class ACookieResponse(
    val responseCode: Int?,
    val message: String?,
    val status: Int?,
    val expire: Long?,
    val name: String?,
    val value: String?,
    val webview: List<String>?,
    val preId: String?)
