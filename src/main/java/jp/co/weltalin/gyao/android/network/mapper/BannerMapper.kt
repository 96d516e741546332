/*
 * Maps banner JSON to the domain Banner, parsing both dates as ISO date-times.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.banner.Banner
import jp.co.weltalin.gyao.android.network.json.BannerJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object BannerMapper : (BannerJson) -> Banner {

    override fun invoke(json: BannerJson): Banner {
        // Unlike the feature and rental mappers, a date that fails to parse is not caught here, so
        // DateTimeParseException reaches the caller.
        return Banner(
            contentUrl = json.contentUrl,
            imageUrl = json.imageUrl,
            startDate = OffsetDateTime.parse(json.startDate, DateTimeFormatter.ISO_DATE_TIME),
            endDate = OffsetDateTime.parse(json.endDate, DateTimeFormatter.ISO_DATE_TIME),
            active = json.active
        )
    }
}
