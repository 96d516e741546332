/*
 * Builds the header map for a beacon request, holding a Cookie header built from up to four stored
 * values and a User-Agent header. The constructor sets cookieEnabled from whether the URL's host
 * is weltalin.co.jp or one of its subdomains, and builds the user agent only when both SDK name
 * and version are given. setCookie may be called any number of times before build, which reads the
 * current state and returns a new map on each call.
 */
package jp.co.weltalin.android.ads.beacon

import android.text.TextUtils
import jp.co.weltalin.android.ads.core.UserAgent

class HttpHeader(url: String?, uASdkName: String?, uASdkVersionName: String?) {

    companion object

    var cookieEnabled = false

    private var cookieB: String? = null
    private var cookieA: String? = null
    private var cookieY: String? = null
    private var cookieT: String? = null
    private var userAgent: String? = null

    init {
        cookieEnabled = YahooUrlValidator.isYahooUrl(url)
        if (uASdkName != null && uASdkVersionName != null) {
            this.userAgent = UserAgent.getUserAgent(uASdkVersionName, uASdkName)
        }
    }

    fun build(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        // The Cookie header is attempted only when enabled and at least one value is stored. Y and
        // T are written only as a pair, so with only Y stored the string stays empty and the
        // isEmpty check leaves the header out. Example: B="x" and A="y" give "B=x; A=y; ", keeping
        // the trailing separator.
        if (cookieEnabled && (cookieB != null || cookieA != null || cookieY != null || cookieT != null)) {
            val builder = StringBuilder()
            if (cookieB != null) {
                builder.append("B").append("=").append(cookieB).append("; ")
            }
            if (cookieA != null) {
                builder.append("A").append("=").append(cookieA).append("; ")
            }
            if (cookieY != null && cookieT != null) {
                builder.append("Y").append("=").append(cookieY).append("; ")
                builder.append("T").append("=").append(cookieT).append("; ")
            }
            val cookie = builder.toString()
            if (!TextUtils.isEmpty(cookie)) {
                headers["Cookie"] = cookie
            }
        }
        if (!TextUtils.isEmpty(userAgent)) {
            headers["User-Agent"] = userAgent ?: ""
        }
        return headers
    }

    /**
     * A null argument keeps the value already stored, so repeated calls can only add or replace
     * cookies, never remove them.
     */
    fun setCookie(bCookie: String?, aCookie: String?, yCookie: String?, tCookie: String?) {
        if (bCookie != null) {
            cookieB = bCookie
        }
        if (aCookie != null) {
            cookieA = aCookie
        }
        if (yCookie != null) {
            cookieY = yCookie
        }
        if (tCookie != null) {
            cookieT = tCookie
        }
    }
}
