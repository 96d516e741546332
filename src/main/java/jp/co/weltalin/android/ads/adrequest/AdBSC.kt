package jp.co.weltalin.android.ads.adrequest

/**
 * 広告リクエスト結果のステータスコード
 *
 * HTTP_STATUS_SDK_ERROR stands for a failure inside the SDK before any HTTP status was read;
 * SUCCESS_MIN..SUCCESS_MAX is the ad gateway's range of response_code values for a delivered ad.
 */
internal enum class AdBSC(val code: Int) {
    HTTP_STATUS_SDK_ERROR(-1),
    UNKNOWN(-1),
    SUCCESS_MIN(20000),
    SUCCESS_MAX(20009)
}
