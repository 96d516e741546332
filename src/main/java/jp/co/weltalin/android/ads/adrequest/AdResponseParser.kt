/*
 * Turns an ad server's JSON response string into a ResponseData. Only blank input gives null, and
 * only malformed top-level JSON throws. Each field is read through optString or optInt. These log
 * the problem and substitute null or -1 when a key is missing, null or unreadable, so one bad
 * field never fails the whole parse. The mimps array is read element by element into a list of
 * strings.
 */
package jp.co.weltalin.android.ads.adrequest

import jp.co.weltalin.android.ads.core.AdSdkLog
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class AdResponseParser {

    @Throws(JSONException::class)
    fun parse(jsonString: String): ResponseData? {
        // Blank input yields null without throwing. Any other text must be a JSON object, or the
        // JSONObject constructor throws JSONException to the caller.
        if (jsonString.isBlank()) {
            return null
        }
        val json = JSONObject(jsonString)
        // 各フィールドから値を抽出
        val adUnitId = optString(json, RESPONSE_KEY_ADUNIT_ID)
        val adType = optString(json, RESPONSE_KEY_ADTYPE)
        val responseCode = optInt(json, RESPONSE_KEY_RESPONSE_CODE)
        val message = optString(json, RESPONSE_KEY_MESSAGE)
        val requestId = optString(json, RESPONSE_KEY_REQUEST_ID)
        val adJsonString = optString(json, RESPONSE_KEY_ADS)
        val adNum = optInt(json, RESPONSE_KEY_AD_NUM)
        val status = optString(json, RESPONSE_KEY_STATUS)
        val omsdkJs = optString(json, RESPONSE_KEY_OMSDK_JS)
        // A missing, null or non-array mimps value leaves mimps null, which gives an empty
        // mimpsList below.
        var mimps: JSONArray?
        try {
            mimps = if (json.isNull(RESPONSE_KEY_MIMPS)) null else json.getJSONArray(RESPONSE_KEY_MIMPS)
        } catch (e: JSONException) {
            mimps = null
            AdSdkLog.warn("Failed to parse response : $RESPONSE_KEY_MIMPS")
            AdSdkLog.warn(e.toString())
        }
        val mimpList = mutableListOf<String>()
        mimps?.also {
            val count = it.length()
            if (count > 0) {
                for (i in 0 until count) {
                    // Elements that fail to read are logged and skipped, so mimpList can be
                    // shorter than the JSON array.
                    var mimp: String? = null
                    try {
                        mimp = it.getString(i)
                    } catch (e: JSONException) {
                        AdSdkLog.warn("Failed to parse response $RESPONSE_KEY_MIMPS[$i]")
                        AdSdkLog.warn(e.toString())
                    }
                    mimp?.also {
                        mimpList.add(it)
                    }
                }
            }
        }
        // Blank URLs become null, so callers only ever see null or a non-blank value; for example
        // "  " maps to null.
        val latencyLogUrl = optString(json, RESPONSE_KEY_LATENCY_LOG_URL).let {
            if (it.isNullOrBlank()) null else it
        }

        return ResponseData(
            adUnitId = adUnitId,
            adType = adType,
            responseCode = responseCode,
            message = message,
            requestId = requestId,
            adJsonString = adJsonString,
            adNum = adNum,
            status = status,
            omsdkJs = omsdkJs,
            mimpsList = mimpList,
            latencyLogUrl = latencyLogUrl
        )
    }

    /**
     * Returns the key's string value. It returns null when the key is absent, when the value is
     * JSON null, or when getString throws.
     */
    private fun optString(json: JSONObject, key: String): String? {
        var result: String? = null
        try {
            result = if (json.isNull(key)) null else json.getString(key)
        } catch (e: JSONException) {
            AdSdkLog.warn("Failed to parse response : $key")
            AdSdkLog.warn(e.toString())
        }
        return result
    }

    /**
     * Returns the key's int, defaulting to -1 for absent, JSON null or non-numeric values. A real
     * -1 in the response therefore looks the same as a missing value.
     */
    private fun optInt(json: JSONObject, key: String): Int {
        var result = -1
        try {
            result = if (json.isNull(key)) -1 else json.getInt(key)
        } catch (e: JSONException) {
            AdSdkLog.warn("Failed to parse response : $key")
            AdSdkLog.warn(e.toString())
        }
        return result
    }

    /**
     * JSON key names read from the top-level response object.
     */
    companion object {
        private const val RESPONSE_KEY_ADUNIT_ID = "adunit_id"
        private const val RESPONSE_KEY_ADTYPE = "adtype"
        private const val RESPONSE_KEY_RESPONSE_CODE = "response_code"
        private const val RESPONSE_KEY_MESSAGE = "message"
        private const val RESPONSE_KEY_REQUEST_ID = "request_id"
        private const val RESPONSE_KEY_STATUS = "status"
        private const val RESPONSE_KEY_AD_NUM = "ad_num"
        private const val RESPONSE_KEY_MIMPS = "mimps"
        private const val RESPONSE_KEY_ADS = "ads"
        private const val RESPONSE_KEY_OMSDK_JS = "omsdk_js"
        private const val RESPONSE_KEY_LATENCY_LOG_URL = "latency_log_url"
    }
}
