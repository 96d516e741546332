/*
 * Models a registered device and works out how many whole days remain before it may be deleted,
 * returning 0 once that date is reached.
 */
package jp.co.weltalin.gyao.android.core.domain.model.device

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.temporal.ChronoUnit

data class Device(
    val id: DeviceId,
    val name: String,
    val registrationDate: OffsetDateTime,
    val deletableDate: OffsetDateTime
) {
    fun daysToDeletable(now: OffsetDateTime): Long = if (now.isAfter(deletableDate) or now.isEqual(deletableDate)) {
        0
    } else {
        // Rounds the remaining seconds up to whole days: 86400 seconds gives 1, 86401 gives 2.
        ChronoUnit.SECONDS.between(now, deletableDate).minus(1).div(86400).plus(1)
    }
}
