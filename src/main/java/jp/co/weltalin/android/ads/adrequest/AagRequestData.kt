/*
 * Holds the settings for one ad request. These are the target unit, credentials, version strings,
 * custom parameters, theme, an advertising ID and opt-out value passed in from outside, an
 * endpoint override, a debug flag and a result listener. Equality and copy come from the data
 * class.
 */
package jp.co.weltalin.android.ads.adrequest

import android.content.Context

/**
 *　広告リクエスト設定値保持
 */
internal data class AagRequestData(
    val context: Context,
    val adUnitId: String,
    val accessToken: String?,
    val sdkVersionName: String?,
    val bucketId: String?,
    val customParameter: Map<String, String>?,
    val themeType: Int,
    val ifaFromService: String?,
    val optoutFromService: Boolean?,
    val targetEndPoint: String?,
    val isDebug: Boolean,
    val listener: AdRequestListener?
) {
    /**
     * Written by hand, but it still lists every property in declaration order, accessToken and
     * context included.
     */
    override fun toString(): String {
        return "AagRequestData(context=$context, adUnitId=$adUnitId, accessToken=$accessToken, " +
            "sdkVersionName=$sdkVersionName, bucketId=$bucketId, customParameter=$customParameter, " +
            "themeType=$themeType, ifaFromService=$ifaFromService, optoutFromService=$optoutFromService, " +
            "targetEndPoint=$targetEndPoint, isDebug=$isDebug, listener=$listener)"
    }
}
