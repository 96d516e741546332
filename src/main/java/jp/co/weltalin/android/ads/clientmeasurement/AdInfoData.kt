package jp.co.weltalin.android.ads.clientmeasurement

/**
 * データクラス(広告に係る情報)
 */
data class AdInfoData(
    /**
     * デザインコード
     */
    val designCode: String?
)
