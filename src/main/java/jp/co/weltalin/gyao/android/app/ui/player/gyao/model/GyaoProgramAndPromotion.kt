/*
 * Pairs a program with a promotion, the promotion case of GyaoProgramAndVideoOrPromotion.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion

data class GyaoProgramAndPromotion(
    override val program: GyaoPlayerProgram,
    val promotion: PlayerPromotion
) : GyaoProgramAndVideoOrPromotion()
