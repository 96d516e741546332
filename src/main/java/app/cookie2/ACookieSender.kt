package app.cookie2

/** Sends an A-Cookie request at once (ACookieManager). */
interface ACookieSender {
    fun sendRequest()
}
