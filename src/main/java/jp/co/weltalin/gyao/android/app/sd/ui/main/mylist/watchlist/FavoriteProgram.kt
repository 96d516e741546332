/*
 * Holds one program's ID, service type, program type, title, images and start, end and
 * latest-video dates, and works out a display label from its program type.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.watchlist

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.LatestVideoDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramType
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.service.ServiceType

data class FavoriteProgram(
    val programUniId: ProgramUniId,
    val serviceType: ServiceType,
    val programType: ProgramType,
    val title: ProgramTitle,
    val images: Images,
    val startDate: StartDate,
    val endDate: EndDate,
    val latestVideoDate: LatestVideoDate
) {
    /**
     * Worked out again on each read: only a Store program whose videosType is RENTAL_ONLY gets
     * Label.STORE; any other Store type and every Gyao program get Label.NONE.
     */
    val label: Label
        get() = when (programType) {
            is ProgramType.Store -> when (programType.videosType) {
                ProgramType.Store.StoreVideosType.RENTAL_ONLY -> Label.STORE
                else -> Label.NONE
            }
            is ProgramType.Gyao -> Label.NONE
        }
}
