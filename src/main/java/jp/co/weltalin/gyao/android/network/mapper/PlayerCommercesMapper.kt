/*
 * Builds the player commerce banner list from JSON, with one PlayerCommerce per entry in input
 * order. The start and end strings are parsed into offset date-times, and the remaining fields are
 * wrapped or copied.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.banner.PlayerBannerItem
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.network.json.PlayerCommerceJson

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object PlayerCommercesMapper : (List<PlayerCommerceJson>) -> PlayerBannerItem.PlayerCommerces {
    override fun invoke(list: List<PlayerCommerceJson>) =
        PlayerBannerItem.PlayerCommerces(list.map {
            PlayerBannerItem.PlayerCommerce(
                comment = it.comment,
                programUniId = ProgramUniId.from(it.programId),
                imageUrl = WebUrl(it.imageUrl),
                contentUrl = WebUrl(it.contentUrl),
                startDate = StartDate(
                    if (it.startDate.isNotEmpty()) {
                        OffsetDateTime.parse(
                            it.startDate,
                            DateTimeFormatter.ISO_DATE_TIME
                        )
                    } else {
                        null
                    }
                ),
                endDate = EndDate(
                    if (it.endDate.isNotEmpty()) {
                        OffsetDateTime.parse(
                            it.endDate,
                            DateTimeFormatter.ISO_DATE_TIME
                        )
                    } else {
                        null
                    }
                ),
                active = it.active
            )
        })
}
