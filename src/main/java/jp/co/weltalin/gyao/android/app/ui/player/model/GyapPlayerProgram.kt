package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.pattern.DeliveryPattern
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.program.relation.Relations
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

/**
 * As a data class, its equality, hashCode and copy cover all twelve constructor fields; the
 * derived isCatchUp is not among them.
 */
data class GyapPlayerProgram(
    val programUniId: ProgramUniId,
    val programType: ProgramType,
    val title: ProgramTitle,
    val images: Images,
    val catchCopy: CatchCopy,
    val longDescription: LongDescription,
    val relations: Relations,
    val webUrl: WebUrl,
    val streamingAvailability: StreamingAvailability,
    val deliveryPattern: DeliveryPattern,
    val copyright: Copyright,
    val genreSets: GenreSets,
) {
    /**
     * Recomputed from deliveryPattern on each read, so a copy with another pattern changes it; any
     * pattern other than CATCH_UP gives false.
     */
    val isCatchUp get() = deliveryPattern == DeliveryPattern.CATCH_UP
}
