/*
 * Builds URL query fragments. encodeParam percent-encodes a value, formatParam joins a key to that
 * encoded value, and appendParam adds a fragment to a builder. A failed encoding comes back as
 * null; formatParam passes it on and appendParam skips it with a warning.
 */
package jp.co.weltalin.android.ads.adrequest

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import jp.co.weltalin.android.ads.core.AdSdkLog

class ParamEncoder {

    internal fun encodeParam(param: String): String? {
        var res: String? = null
        try {
            // URLEncoder uses form encoding, so these replacements change "+" for a space into
            // %20, encode "*" and restore "~". For example, "a b*~" first becomes "a+b*%7E" and
            // ends as "a%20b%2A~".
            res = URLEncoder.encode(param, "UTF-8")
                .replace("+", "%20")
                .replace("*", "%2A")
                .replace("%7E", "~")
        } catch (e: UnsupportedEncodingException) {
            AdSdkLog.error("Failed to encode params in UTF-8 : $param")
        }

        return res
    }

    /**
     * The key is not encoded. If the value fails to encode, the result is null rather than "key=".
     */
    internal fun formatParam(key: String, value: String): String? {
        return encodeParam(value)?.let {
            "$key=$it"
        }
    }

    /**
     * Returns the same builder for chaining. A null fragment leaves the builder unchanged.
     */
    internal fun appendParam(builder: StringBuilder, param: String?): StringBuilder {
        if (param != null) {
            builder.append(param)
        } else {
            AdSdkLog.warn("Failed to add parameter")
        }
        return builder
    }
}
