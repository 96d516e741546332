/*
 * Maps feature JSON and its items to the domain FeatureModule. invoke resolves the module type
 * from the JSON id, then builds the optional more link and every item through the private convert.
 * convert parses dates so that bad ones become null, strips a leading distribution or 【LIVE】
 * marker from the title, and picks the item label.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.feature.DistributionLabel
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureItem
import jp.co.weltalin.gyao.android.core.domain.model.feature.FeatureModule
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.network.json.FeatureJson
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object FeatureMapper : (FeatureJson) -> FeatureModule {
    override fun invoke(json: FeatureJson): FeatureModule {
        // The more link is kept only when it is present and its url is non-empty; otherwise more
        // is null.
        return FeatureModule(
            type = FeatureModule.Type.find(json.id),
            name = json.title,
            more = json.link?.takeIf { it.url.isNotEmpty() }?.let { convert(it) },
            items = json.items.map { convert(it) }
        )
    }

    private fun convert(json: FeatureJson.FeatureItemJson): FeatureItem {
        var distributionLabel: DistributionLabel? = null
        var title = json.title

        // A date that fails to parse becomes null instead of failing the whole module.
        val startDate = try {
            OffsetDateTime.parse(json.startDate, DateTimeFormatter.ISO_DATE_TIME)
        } catch (e: DateTimeParseException) {
            // 日付形式パース例外
            null
        }
        val expirationDate = try {
            OffsetDateTime.parse(json.expirationDate, DateTimeFormatter.ISO_DATE_TIME)
        } catch (e: DateTimeParseException) {
            // 日付形式パース例外
            null
        }

        // Each label is tested against the original title, so when several prefixes match, the
        // last one in values() order sets both title and distributionLabel.
        json.title.apply {
            DistributionLabel.values().forEach {
                if (startsWith(it.value)) {
                    title = substring(it.value.length)
                    distributionLabel = it
                }
            }
        }
        // This is also tested on the original title, so a leading 【LIVE】 replaces any title set
        // above with the text after the marker, while distributionLabel keeps what was found.
        val isLive = json.title.run {
            if (startsWith("【LIVE】")) {
                title = substring("【LIVE】".length)
                return@run true
            }
            return@run false
        }
        // LIVE takes precedence over STORE, so a live item with rentalRequired true still gets
        // Label.LIVE.
        val itemLabel = if (isLive) {
            Label.LIVE
        } else if (json.rentalRequired) {
            Label.STORE
        } else {
            Label.NONE
        }

        return FeatureItem(
            title = title,
            contentTitle = json.contentTitle,
            subText = json.subText,
            startDate = StartDate(startDate),
            expirationDate = EndDate(expirationDate),
            duration = json.duration,
            url = json.url,
            images = json.images.map { Image(it.width, it.height, it.url) }.let { Images(it) },
            linkUlt = LinkUlt.create(json.ult),
            distributionLabel = distributionLabel,
            label = itemLabel
        )
    }
}
