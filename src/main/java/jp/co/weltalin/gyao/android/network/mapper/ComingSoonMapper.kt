/*
 * Converts a ComingSoonJson entry into a ComingSoonItem. Missing images become an empty list, a
 * missing tracking map becomes an empty one, and a start date that fails to parse is stored as
 * null instead of aborting the item.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramUniId
import jp.co.weltalin.gyao.android.core.domain.model.search.ComingSoonItem
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.network.json.ComingSoonJson

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object ComingSoonMapper : (ComingSoonJson) -> ComingSoonItem {

    override fun invoke(json: ComingSoonJson): ComingSoonItem {
        return ComingSoonItem(
            programUniId = ProgramUniId.from(json.id),
            title = json.title,
            subTitle = json.subText,
            url = json.url,
            images = Images(json.images?.map {
                Image(
                    width = it.width,
                    height = it.height,
                    url = it.url
                )
            } ?: listOf()),
            startDate = StartDate(
                try {
                    // Only DateTimeParseException is caught, giving StartDate(null). Because the
                    // target is OffsetDateTime, a string without a zone offset also fails to parse
                    // and ends up null.
                    OffsetDateTime.parse(json.startDate, DateTimeFormatter.ISO_DATE_TIME)
                } catch (e: DateTimeParseException) {
                    null
                }
            ),
            isWatch = json.favorite,
            linkUlt = LinkUlt.create(json.ult ?: mapOf())
        )
    }
}
