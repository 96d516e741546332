/*
 * Maps a DeviceJson to a domain Device, parsing both of its timestamps with ISO_DATE_TIME into
 * OffsetDateTime values.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.device.Device
import jp.co.weltalin.gyao.android.core.domain.model.device.DeviceId
import jp.co.weltalin.gyao.android.network.json.DeviceJson

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object DeviceMapper : (DeviceJson) -> Device {
    override fun invoke(json: DeviceJson): Device {
        // Parse failures are not caught here, unlike in ComingSoonMapper, so a malformed
        // timestamp, or one without a zone offset, throws DateTimeParseException to the caller.
        return Device(
            id = DeviceId(json.id),
            name = json.name,
            registrationDate = OffsetDateTime.parse(json.registrationDate, DateTimeFormatter.ISO_DATE_TIME),
            deletableDate = OffsetDateTime.parse(json.deletableDate, DateTimeFormatter.ISO_DATE_TIME)
        )
    }
}
