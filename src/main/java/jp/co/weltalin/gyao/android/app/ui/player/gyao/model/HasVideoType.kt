/*
 * Derives flags from a video type. Non-Store types are never purchased and never need payment, and
 * a Store type counts as purchased while it is renting.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType

interface HasVideoType {
    val videoType: VideoType

    val isPurchased: Boolean
        get() {
            val type = videoType
            return type is VideoType.Store && type.isRenting
        }

    fun needPayment(): Boolean {
        val type = videoType
        return type is VideoType.Store && !type.yahooPremiumMemberPlayable
    }
}
