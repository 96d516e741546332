/*
 * Holds an error as two nullable code/message pairs: HTTP and aag.
 */
package app.cookie2

data class ACookieError(
        val httpResponseCode: Int?,
        val httpMessage: String?,
        val aagResponseCode: Int?,
        val aagMessage: String?)
