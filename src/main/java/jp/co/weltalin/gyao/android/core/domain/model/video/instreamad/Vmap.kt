package jp.co.weltalin.gyao.android.core.domain.model.video.instreamad

/**
 * 広告情報
 *
 * @param url 広告設定用URL
 * @param forcePlayback 強制再生
 * @param siteId サイトID
 */
data class Vmap(val url: String, val forcePlayback: Boolean, val siteId: String)
