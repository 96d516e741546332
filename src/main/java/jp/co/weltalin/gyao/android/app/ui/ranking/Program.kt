/*
 * Wraps a ranking entry together with the period it was ranked for and a changeable watch state,
 * and passes the display fields through to the wrapped RankingProgram.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ranking.Period
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

/**
 * Equality covers rankingProgram, period and isWatch, so a change to any of them makes the
 * adapter's content check report a change.
 */
data class Program(
        private val rankingProgram: RankingProgram,
        val period: Period,
        var isWatch: Watch
) {
    val images get(): Images = rankingProgram.images
    val longDescription get(): LongDescription = rankingProgram.longDescription
    val programType get(): ProgramType = rankingProgram.programType
    val programUniId get(): ProgramUniId = rankingProgram.programUniId
    val serviceType get(): ServiceType = rankingProgram.serviceType
    val title get(): ProgramTitle = rankingProgram.title
    /**
     * Built fresh on each read by adding a "period" entry to the tracking parameters; because map
     * plus lets the right side win, an existing "period" key is replaced.
     */
    val ult get(): LinkUlt = rankingProgram.ult.copy(
            customParameter = rankingProgram.ult.customParameter + mapOf("period" to period.ultValue())
    )
}
