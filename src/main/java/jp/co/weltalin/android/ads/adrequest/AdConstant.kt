package jp.co.weltalin.android.ads.adrequest

/**
 * 広告リクエスト先の定数
 *
 * The system property "jp.co.weltalin.android.ads.endpoint" points both end points at another
 * host (a local stand-in server); without it they keep the ad gateway's placeholder host.
 */
internal object AdConstant {
    private val endPointOverride: String?
        get() = System.getProperty("jp.co.weltalin.android.ads.endpoint")

    /** 本番のリクエスト先 */
    val END_POINT: String
        get() = endPointOverride ?: "https://ad-gateway.example/api/v1/ad"

    /** ステージングのリクエスト先 */
    val END_POINT_STAGING: String
        get() = endPointOverride ?: "https://stg.ad-gateway.example/api/v1/ad"
}
