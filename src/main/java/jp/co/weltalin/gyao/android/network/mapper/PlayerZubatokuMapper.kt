/*
 * Maps a single player banner JSON object to PlayerZubatoku, copying the comment, the URLs and the
 * active flag and parsing the start and end strings as ISO date-times.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.network.json.PlayerZubatokuJson

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object PlayerZubatokuMapper : (PlayerZubatokuJson) -> PlayerBannerItem.PlayerZubatoku {
    override fun invoke(json: PlayerZubatokuJson) =
        PlayerBannerItem.PlayerZubatoku(
            comment = json.comment,
            imageUrl = WebUrl(json.imageUrl),
            contentUrl = WebUrl(json.contentUrl),
            startDate = StartDate(
                try {
                    OffsetDateTime.parse(json.startDate, DateTimeFormatter.ISO_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    null
                }
            ),
            endDate = EndDate(
                try {
                    OffsetDateTime.parse(json.endDate, DateTimeFormatter.ISO_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    null
                }
            ),
            active = json.active
        )
}
