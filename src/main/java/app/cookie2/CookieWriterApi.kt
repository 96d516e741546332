package app.cookie2

/** Writes cookies to, and removes them from, the WebView cookie store. */
interface CookieWriterApi {
    fun setCookie(url: String, value: String)
    fun removeCookie(url: String, name: String, domain: String, path: String)
}
