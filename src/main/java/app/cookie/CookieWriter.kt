/*
 * Writes and deletes cookies in the WebView CookieManager for a given URL. Cookie acceptance is
 * turned on before each write, and any exception is logged instead of thrown.
 */
package app.cookie

import android.util.Log
import android.webkit.CookieManager
import app.cookie2.CookieWriterApi

class CookieWriter : CookieWriterApi {

    override fun removeCookie(url: String, name: String, domain: String, path: String) {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // Deletes by writing an empty value with an Expires date in the past. Domain and Path
            // must match the stored cookie for it to be replaced.
            val value = "$name=; Expires=Wed, 1 Jan 2020 00:00:00 GMT; Domain=$domain; Path=$path"
            cookieManager.setCookie(url, value)
        } catch (e: Exception) {
            Log.e("YJACookieLibrary", "Failed to remove Cookie.")
        }
    }

    /**
     * CookieManagerにCookieをセットする
     */
    override fun setCookie(url: String, value: String) {
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            // value is a complete cookie string with its attributes, and it is passed through
            // unchanged.
            cookieManager.setCookie(url, value)
        } catch (e: Exception) {
            Log.e("YJACookieLibrary", "Failed to set Cookie.")
        }
    }
}
