package jp.co.weltalin.android.ads.adrequest

import android.content.Context

/**
 * AdRequesterにリクエストするためのデータクラス
 */
internal data class AdRequestData(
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
)
