/*
 * Converts one SearchItemJson into a SearchItem domain object field by field, wrapping strings in
 * their value types. ImagesFactory builds the images and LinkUlt.create builds the link. Both
 * dates go through toDate, which treats an empty string as no date.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.item.search.ContentTitle
import jp.co.weltalin.gyao.android.core.domain.model.item.search.SearchItem
import jp.co.weltalin.gyao.android.core.domain.model.item.search.SubText
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch
import jp.co.weltalin.gyao.android.network.json.ImagesFactory
import jp.co.weltalin.gyao.android.network.json.SearchItemJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

internal object SearchItemMapper : (SearchItemJson) -> SearchItem {
    /**
     * duration is set only when the JSON has one, and label is STORE exactly when rentalRequired
     * is true, otherwise NONE. The JSON's expirationDate supplies endDate.
     */
    override fun invoke(json: SearchItemJson): SearchItem {
        return SearchItem(
            contentTitle = ContentTitle(json.contentTitle),
            subText = SubText(json.subText),
            url = Url(json.url),
            duration = json.duration?.let { Duration(it) },
            images = ImagesFactory.from(json.images),
            label = if (json.rentalRequired) Label.STORE else Label.NONE,
            id = UniId.from(json.id),
            startDate = StartDate(toDate(json.startDate)),
            endDate = EndDate(toDate(json.expirationDate)),
            watch = Watch(json.favorite),
            linkUlt = LinkUlt.create(json.ult)
        )
    }

    /**
     * Returns null for an empty string, so an item without a start or end date still maps. Any
     * non-empty text must be an ISO date-time with an offset. Otherwise OffsetDateTime.parse
     * throws DateTimeParseException and the whole item fails to map.
     */
    private fun toDate(dateString: String): OffsetDateTime? {
        return if (dateString.isNotEmpty())
            OffsetDateTime.parse(
                dateString, DateTimeFormatter.ISO_DATE_TIME
            )
        else null
    }
}
