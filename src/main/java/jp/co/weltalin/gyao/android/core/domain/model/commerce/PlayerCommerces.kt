/*
 * Picks the commerce entry for a program that is active and running at a given time.
 */
package jp.co.weltalin.gyao.android.core.domain.model.commerce

import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import org.threeten.bp.OffsetDateTime

data class PlayerCommerces(
        private val list: List<PlayerCommerce>
) {
    fun findEnableCommerce(programUniId: ProgramUniId, now: OffsetDateTime): PlayerCommerce? {
        // Only the last entry for the program is checked; earlier matches are never tried, even if
        // the last one fails.
        val playerCommerce = list.lastOrNull {
            it.programUniId == programUniId
        } ?: return null

        if (!playerCommerce.active) return null

        val startDate = playerCommerce.startDate.value ?: return null
        val endDate = playerCommerce.endDate.value ?: return null

        // Both bounds are exclusive, so a now equal to startDate or endDate gives null, as does a
        // missing date above.
        return if (now.isAfter(startDate) && now.isBefore(endDate)) {
            playerCommerce
        } else {
            null
        }
    }
}
