/*
 * Builds one CalendarSection from a CalendarJson. The JSON id is passed to DayOfWeek.find to
 * choose the day. Each JSON item becomes a CalendarItem whose images and tracking parameters are
 * converted to domain types. Items and images keep the order they have in the JSON.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarItem
import jp.co.weltalin.gyao.android.core.domain.model.calendar.CalendarSection
import jp.co.weltalin.gyao.android.core.domain.model.calendar.DayOfWeek
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.network.json.CalendarJson

object CalendarMapper : (CalendarJson) -> CalendarSection {
    override fun invoke(json: CalendarJson): CalendarSection {
        return CalendarSection(
            dayOfWeek = DayOfWeek.find(json.id),
            text = json.title,
            itemList = json.items.map { item ->
                CalendarItem(
                    programUniId = ProgramUniId.from(item.id),
                    title = item.title,
                    url = item.url,
                    subText = item.subText,
                    images = Images(
                        item.images.map { image ->
                            Image(
                                width = image.width,
                                height = image.height,
                                url = image.url
                            )
                        }
                    ),
                    linkUlt = LinkUlt.create(item.ult),
                    isFavorite = item.favorite
                )
            },
            linkUlt = LinkUlt.create(json.ult)
        )
    }
}
