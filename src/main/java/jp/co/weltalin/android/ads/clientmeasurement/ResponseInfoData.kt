/*
 * Carries the response fields that the latency log needs, including where to post it. A null or
 * empty latencyLogUrl makes MeasurementReporter skip sending.
 */
package jp.co.weltalin.android.ads.clientmeasurement

import jp.co.weltalin.android.ads.adrequest.AdResponseData

/**
 * データクラス(広告レスポンスに係る情報)
 */
data class ResponseInfoData(
    /**
     * リクエストID
     */
    val requestId: String?,

    /**
     * 広告枠数
     */
    val adNum: Int,

    /**
     * 広告タイプ
     */
    val adtype: String?,

    /**
     * レイテンシーログ送信先URL
     */
    val latencyLogUrl: String?,

    /**
     * リスポンスコード
     */
    val responseCode: Int?
) {
    /**
     * Copies the five fields by position from an AdResponseData.
     */
    internal constructor(adResponse: AdResponseData) : this(
        adResponse.requestId,
        adResponse.adNum,
        adResponse.adType,
        adResponse.latencyLogUrl,
        adResponse.responseCode
    )
}
