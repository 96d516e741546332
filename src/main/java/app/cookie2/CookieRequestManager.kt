package app.cookie2

/** Sends an A-Cookie request when the stored cookie is stale (CookieManager2). */
interface CookieRequestManager {
    fun startRequest()
}
