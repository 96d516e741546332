/*
 * Pairs a program with a private video-and-promotion bundle, exposing the bundle's video,
 * tracking, ad and promotion values through read-through getters.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.app.sd.ui.player.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter

/**
 * 番組と動画
 *
 * @property program 番組情報
 * @property videoAndPromotion 動画とプロモーション
 */
data class GyaoProgramAndVideo(
    val program: GyapPlayerProgram,
    private val videoAndPromotion: GyaoVideoAndPromotion,
) {
    /**
     * These getters have no backing field, so equals and copy depend only on the two constructor
     * values.
     */
    val video: GyaoPlayerVideo get() = videoAndPromotion.video

    val pageParameter: PageParameter get() = videoAndPromotion.pageParameter

    val adPosition: AdPosition get() = videoAndPromotion.adPosition

    val promotion: PlayerPromotion get() = videoAndPromotion.promotion

    /**
     * Playability comes from the bundle alone; the program does not affect it.
     */
    fun isPlayable(): Boolean {
        return videoAndPromotion.isPlayable
    }
}
