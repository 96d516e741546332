/*
 * Converts one notice item from strings into the domain Notice, turning the id and dates into
 * typed values and using fixed fallbacks instead of throwing on bad text.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.notice.Notice
import jp.co.weltalin.gyao.android.network.json.NoticeJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

internal object NoticeMapper : (NoticeJson.NoticeItemJson) -> Notice {
    override fun invoke(json: NoticeJson.NoticeItemJson): Notice {
        // An id that is not numeric or is beyond Int range, such as "abc", becomes 0.
        return Notice(
                id = try { json.id.toInt() } catch (e: NumberFormatException) { 0 },
                title = json.title,
                subTitle = json.subTitle,
                url = json.url,
                imageUrl = json.imageUrl,
                startDate = try {
                    OffsetDateTime.parse(json.startDate, DateTimeFormatter.ISO_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    // A start date that cannot be parsed becomes the latest possible instant.
                    OffsetDateTime.MAX
                },
                endDate = try {
                    OffsetDateTime.parse(json.endDate, DateTimeFormatter.ISO_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    // An end date that cannot be parsed becomes the earliest possible instant, so
                    // every instant lies after it.
                    OffsetDateTime.MIN
                }
        )
    }
}
