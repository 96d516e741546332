package jp.co.weltalin.gyao.android.core.domain.model.video

/**
 * 動画のデータソースを表すクラス
 */
sealed class VideoSource
