/*
 * Two plain constants, MOBILE and WIFI, with no data of their own.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

/**
 * 動画の品質のラインを表すクラス
 */
enum class VideoQualityLine {
    MOBILE,
    WIFI
}
