package jp.co.weltalin.gyao.android.app.ui.player.gyao

/**
 * GyaoPlayerFragment画面のRecyclerViewの「もっと見る」ボタン用オブジェクト
 */
object MoreItem
