package jp.co.weltalin.android.ads.clientmeasurement

/**
 * データクラス(広告リクエストに係る情報)
 */
data class RequestInfoData(
    /**
     * アドユニットID
     */
    val adUnitId: String?,

    /**
     * URLホスト
     */
    val urlHost: String?,

    /**
     * テストモードか否か
     */
    val isTest: Boolean
)
