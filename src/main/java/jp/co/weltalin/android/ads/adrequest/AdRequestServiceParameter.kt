package jp.co.weltalin.android.ads.adrequest

import android.content.Context

/**
 * AdRequestServiceに渡すリクエスト設定値
 */
internal data class AdRequestServiceParameter(
    val listener: AdRequestListener?,
    val endPoint: String,
    val accessToken: String?,
    val sdkVersionName: String?,
    val adUnitId: String,
    val bucketId: String?,
    val customParameter: Map<String, String>?,
    val themeType: Int,
    val context: Context,
    val ifaFromService: String?,
    val limitTrackingFromService: Boolean?
)
