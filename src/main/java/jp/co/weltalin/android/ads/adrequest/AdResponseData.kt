package jp.co.weltalin.android.ads.adrequest

/**
 * 広告取得成功時のレスポンスデータ
 */
internal data class AdResponseData(
    val adUnitId: String?,
    val adType: String?,
    val responseCode: Int,
    val message: String?,
    val adJsonString: String?,
    val adNum: Int,
    val status: String?,
    val bCookie: String?,
    val aCookie: String?,
    val yCookie: String?,
    val tCookie: String?,
    val requestId: String?,
    val omsdkJs: String?,
    val mimpsList: List<String>,
    val latencyLogUrl: String?
)
