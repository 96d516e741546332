/*
 * Maps rental item JSON to a domain RentalItem. It resolves the item type from the JSON type, uses
 * the title as the name and webUrl as the url, and wraps the images.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItem
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalItemId
import jp.co.weltalin.gyao.android.network.json.RentalItemJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object RentalItemMapper : (RentalItemJson) -> RentalItem {

    override fun invoke(json: RentalItemJson): RentalItem {
        // An expiration date that fails to parse becomes null instead of an exception.
        val expirationDate = try {
            OffsetDateTime.parse(json.expirationDate, DateTimeFormatter.ISO_DATE_TIME)
        } catch (e: DateTimeParseException) {
            // 日付形式パース例外
            null
        }

        // The expiration is always tagged as a VIEW expiration, and its date may be null.
        return RentalItem(
            id = RentalItemId(json.id),
            type = RentalItem.Type.find(json.type),
            name = json.title,
            images = json.images.map { Image(it.width, it.height, it.url) }.let { Images(it) },
            url = json.webUrl,
            expirationDate = ExpirationDate(ExpirationDate.Type.VIEW, expirationDate)
        )
    }
}
