/*
 * Pairs a loaded program with its video and promotion as the playable branch of
 * GyaoProgramAndVideoOrPromotion. Video, promotion, ad position, page parameter and playability
 * are read through from videoAndPromotion on each access.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter

data class GyaoProgramAndVideo(
    override val program: GyaoPlayerProgram,
    val videoAndPromotion: GyaoVideoAndPromotion
) : GyaoProgramAndVideoOrPromotion() {
    val video: GyaoPlayerVideo get() = videoAndPromotion.video
    val promotion: PlayerPromotion get() = videoAndPromotion.promotion
    val adPosition: AdPosition get() = videoAndPromotion.adPosition
    val pageParameter: PageParameter get() = videoAndPromotion.pageParameter
    val isPlayable: Boolean get() = videoAndPromotion.isPlayable
}
