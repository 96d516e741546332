/*
 * Derives purchase and payment flags from an implementer's videoType; only Store types can yield
 * true, and each read re-evaluates videoType.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType

/**
 * 動画の VideoType を扱うインターフェース
 */
interface HasVideoType {
    val videoType: VideoType

    val isPurchased: Boolean
        get() = videoType.let { it is VideoType.Store && it.isRenting }

    /**
     * 再生に課金が必要な動画かどうか
     */
    fun needPayment(): Boolean =
        videoType.let { it is VideoType.Store && !it.yahooPremiumMemberPlayable }
}
