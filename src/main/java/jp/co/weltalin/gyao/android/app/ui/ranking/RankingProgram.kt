/*
 * Holds the data for one program in a ranking list as a plain data class, so instances compare by
 * value and can be copied with changes.
 */
package jp.co.weltalin.gyao.android.app.ui.ranking

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

/**
 * Only ult is declared var, so it is the one field that can be reassigned after construction.
 */
data class RankingProgram(
    val programUniId: ProgramUniId,
    val serviceType: ServiceType,
    val programType: ProgramType,
    val title: ProgramTitle,
    val images: Images,
    val longDescription: LongDescription,
    var ult: LinkUlt,
    val isWatch: Watch
)
