/*
 * Accepts a URL string only if it parses and its host is weltalin.co.jp or a subdomain of it.
 */
package jp.co.weltalin.android.ads.beacon

import android.text.TextUtils
import java.net.MalformedURLException
import java.net.URL

internal object YahooUrlValidator {

    @JvmStatic
    fun isYahooUrl(urlStr: String?): Boolean {
        val url: URL
        try {
            url = URL(urlStr)
        } catch (e: MalformedURLException) {
            return false
        }

        val host = url.host
        if (!TextUtils.isEmpty(host)) {
            // The leading dot matters: "ads.weltalin.co.jp" passes, while "xweltalin.co.jp" fails.
            return host.endsWith(".weltalin.co.jp") || (host == "weltalin.co.jp")
        }

        return false
    }

}
