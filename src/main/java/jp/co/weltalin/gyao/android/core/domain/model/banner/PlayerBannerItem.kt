/*
 * Models player banners as a sealed hierarchy with two variants: commerce banners tied to a
 * ProgramUniId, and zubatoku banners. Both decide visibility the same way: the banner must be
 * active and have non-null start and end dates, and the given time must lie strictly between them.
 * PlayerCommerces picks one commerce banner per program.
 */
package jp.co.weltalin.gyao.android.core.domain.model.banner

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import org.threeten.bp.OffsetDateTime

sealed class PlayerBannerItem(
    open val comment: String,
    open val imageUrl: WebUrl,
    open val contentUrl: WebUrl,
    open val startDate: StartDate,
    open val endDate: EndDate,
    open val active: Boolean
) {
    /**
     * True unless the content URL reports itself empty; what counts as empty is decided by WebUrl.
     */
    fun hasContentUrl(): Boolean = !contentUrl.isEmpty()

    data class PlayerCommerce(
        override val comment: String,
        val programUniId: ProgramUniId,
        override val imageUrl: WebUrl,
        override val contentUrl: WebUrl,
        override val startDate: StartDate,
        override val endDate: EndDate,
        override val active: Boolean
    ) : PlayerBannerItem(
        comment = comment,
        imageUrl = imageUrl,
        contentUrl = contentUrl,
        startDate = startDate,
        endDate = endDate,
        active = active
    )

    data class PlayerZubatoku(
        override val comment: String,
        override val imageUrl: WebUrl,
        override val contentUrl: WebUrl,
        override val startDate: StartDate,
        override val endDate: EndDate,
        override val active: Boolean
    ) : PlayerBannerItem(
        comment = comment,
        imageUrl = imageUrl,
        contentUrl = contentUrl,
        startDate = startDate,
        endDate = endDate,
        active = active
    ) {
        fun isEnableZubatoku(now: OffsetDateTime): Boolean {
            // A missing start or end date disables the banner rather than leaving that bound open.
            val startDt = this.startDate.value ?: return false
            val endDt = this.endDate.value ?: return false
            // Both bounds are exclusive: with start 10:00 and end 12:00, a time of exactly 10:00
            // or 12:00 gives false.
            return active && now.isAfter(startDt) && now.isBefore(endDt)
        }
    }

    data class PlayerCommerces(
        val list: List<PlayerCommerce>
    ) {
        fun findEnableCommerce(programUniId: ProgramUniId, now: OffsetDateTime): PlayerCommerce? {
            // Only the last entry for the program is considered; if it fails the checks below,
            // earlier matching entries are not tried.
            val commerce = list.lastOrNull { it.programUniId == programUniId } ?: return null

            if (!commerce.active) {
                return null
            }

            val startDt = commerce.startDate.value ?: return null
            val endDt = commerce.endDate.value ?: return null

            // Uses the same exclusive window as isEnableZubatoku, so a time equal to either bound
            // returns null.
            return if (now.isAfter(startDt) && now.isBefore(endDt)) {
                commerce
            } else {
                null
            }
        }
    }
}
