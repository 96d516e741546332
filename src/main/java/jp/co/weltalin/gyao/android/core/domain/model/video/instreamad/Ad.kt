package jp.co.weltalin.gyao.android.core.domain.model.video.instreamad

/**
 * 広告情報（InStreamAdWithAds の広告リストの1件）
 *
 * @param location 広告取得用URL
 * @param positions 挿入位置
 * @param forcePlayback 強制再生
 * @param time 挿入時間（秒）
 */
data class Ad(
    val location: String,
    val positions: List<String>,
    val forcePlayback: Boolean,
    val time: Double
)
