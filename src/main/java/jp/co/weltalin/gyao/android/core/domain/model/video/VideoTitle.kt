package jp.co.weltalin.gyao.android.core.domain.model.video

/**
 * 動画のタイトルを表すクラス
 */
data class VideoTitle(val value: String)
