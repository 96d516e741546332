package app.cookie2

import android.content.Context

/**
 * Sends one A-Cookie request and reports the outcome to the listener (implemented by
 * app.cookie.CookieFetcher). Blocks, so it is called from a worker thread.
 */
interface AcookieRequester {
    fun sendRequestAndDeliver(context: Context, acookie: String?, preId: String?, gaid: String, optOut: Boolean, accessToken: String?, type: Int, priority: Int, sandbox: Boolean, lookup: Boolean, listener: CookieCallback)
}
