/*
 * Immutable value type that groups one program's identity, type, title, artwork, descriptive text,
 * start date, watch state and link data, each held in its own domain type rather than a raw
 * string. As a data class, its equality, hashCode, copy and component functions all come from the
 * nine constructor properties, so two instances built from equal fields compare equal.
 */
package jp.co.weltalin.gyao.android.app.ui.search.genre.sub

import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

data class SearchProgram(
    val programUniId: ProgramUniId,
    val programType: ProgramType,
    val title: ProgramTitle,
    val images: Images,
    val catchCopy: CatchCopy,
    val longDescription: LongDescription,
    val startDate: StartDate,
    val watch: Watch,
    val ult: LinkUlt
)
