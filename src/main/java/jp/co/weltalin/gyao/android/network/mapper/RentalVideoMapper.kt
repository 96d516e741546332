/*
 * Converts a RentalVideoQuery result into a RentalVideo domain object. invoke reads the one
 * represented pack and builds the video from it, handing nested parts to private helpers.
 * Purchased rental contents become RentalContent entries, the title's single packs become
 * EpisodeVideo entries, and alternative packs become RentalPack entries with their price lists.
 * Subtitle or dub type, rating and quality values are translated by RentalProgramMapper. The
 * object keeps no state between calls.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.rental.PackPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.AvailableDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.CancelDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalContent
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.UseStartDate
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.ViewExpirationDate
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import type.VmExPackType
import type.VmRatingType
import unnamed.RentalVideoQuery

/**
 * The object implements the function type itself, so it can be passed anywhere a
 * (RentalVideoQuery.Data) -> RentalVideo function is expected, for example to map.
 */
internal object RentalVideoMapper : (RentalVideoQuery.Data) -> RentalVideo {
    override fun invoke(data: RentalVideoQuery.Data): RentalVideo {
        // A represented pack is required. If the query returned none, the !! throws
        // NullPointerException and no RentalVideo is built.
        val pack = data.vmSingleRepresentedPack()!!
        // Optional fields fall back to defaults. A missing title rating or rating type counts as
        // G. A null purchased flag counts as not rented, and a missing playback position as 0. Any
        // pack type other than FREE, including null, counts as not free. rentalContents stays
        // null, rather than empty, when the pack has no purchased contents list.
        return RentalVideo(
            id = VideoUniId.from("aaa:bbb:ccc"), // fixed placeholder id
            title = VideoTitle(pack.packName()),
            images = Images(mutableListOf<Image>().apply {
                // Thumbnails are added smallest first: 640x360, then 1024x768, then 1920x1440. Any
                // size the pack lacks is skipped, so the list holds zero to three images.
                pack.thumbnail_R640x360()?.let {
                    add(Image(it.width(), it.height(), it.url()))
                }

                pack.thumbnail_R1024x768()?.let {
                    add(Image(it.width(), it.height(), it.url()))
                }

                pack.thumbnail_R1920x1440()?.let {
                    add(Image(it.width(), it.height(), it.url()))
                }
            }),
            subDubType = RentalProgramMapper.mapToSubDubType(pack.title().subtitleDubType()),
            rating = RentalProgramMapper.mapToRating(pack.title().titleRating()?.ratingType()
                ?: VmRatingType.G),
            rentalContents = pack.purchasedRentalContents()?.let { mapToRentalContents(it) },
            isRental = pack.purchased() ?: false,
            isFree = pack.packType() == VmExPackType.FREE,
            isFirst = true,
            duration = Duration("00:10:00"), // fixed placeholder duration
            lastPlayedPosition = LastPlayedPosition(pack.playbackPosition()?.lastPlayedPosition()
                ?: 0),
            episodes = mapToEpisodeVideo(pack.title().singlePacksRepresented()),
            otherPacks = mapToRepresentedPack(pack.alternativeRepresentedPacks())
        )
    }

    /**
     * Maps each purchased content one to one and keeps the list order. Every date field is turned
     * into text with toString and then parsed, so each must render as an ISO date-time with an
     * offset, or the whole mapping throws.
     */
    private fun mapToRentalContents(purchasedRentalContents: List<RentalVideoQuery.PurchasedRentalContent>): List<RentalContent> {
        return purchasedRentalContents.map {
            RentalContent(
                id = VideoUniId.from("aaa:bbb:ccc"),
                price = Price(it.price().price(), it.price().tax()),
                quality = RentalProgramMapper.mapToQuality(it.qualityConsent()),
                rentalDays = it.rentalDays(),
                viewDays = it.viewDays(),
                availableDate = AvailableDate(toOffsetDateTime(it.availableDate().toString())),
                useStartDate = UseStartDate(toOffsetDateTime(it.useStartDate().toString())),
                cancelDate = CancelDate(toOffsetDateTime(it.cancelDate().toString())),
                rentalExpirationDate = RentalExpirationDate(toOffsetDateTime(it.rentalExpirationDate().toString())),
                viewExpirationDate = ViewExpirationDate(toOffsetDateTime(it.viewExpirationDate().toString()))
            )
        }
    }

    /**
     * ISO_DATE_TIME accepts an offset as optional, but OffsetDateTime needs one. Text made of a
     * date, 'T', a time and an offset such as +09:00 parses. Text with no offset, malformed text
     * or an empty string throws DateTimeParseException.
     */
    private fun toOffsetDateTime(dateString: String): OffsetDateTime {
        return OffsetDateTime.parse(
            dateString,
            DateTimeFormatter.ISO_DATE_TIME
        )
    }

    /**
     * Builds one EpisodeVideo for each entry of the title's single packs, in list order. It uses
     * the same smallest-first thumbnail rule as invoke, treats a null purchased flag as false, and
     * marks an episode free only for FREE.
     */
    private fun mapToEpisodeVideo(singlePacksRepresented: RentalVideoQuery.SinglePacksRepresented): List<EpisodeVideo> {
        return singlePacksRepresented.singlePacksRepresented().map {
            EpisodeVideo(
                id = VideoUniId.from("aaa:bbb:ccc"),
                title = VideoTitle(it.packName()),
                images = Images(mutableListOf<Image>().apply {
                    it.thumbnail_R640x360()?.let { thumbnail ->
                        add(Image(thumbnail.width(), thumbnail.height(), thumbnail.url()))
                    }

                    it.thumbnail_R1024x768()?.let { thumbnail ->
                        add(Image(thumbnail.width(), thumbnail.height(), thumbnail.url()))
                    }

                    it.thumbnail_R1920x1440()?.let { thumbnail ->
                        add(Image(thumbnail.width(), thumbnail.height(), thumbnail.url()))
                    }
                }),
                isRental = it.purchased() ?: false,
                isFree = it.packType() == VmExPackType.FREE,
                isNext = true,
                duration = Duration("00:10:00"),
                storyOutline = StoryOutline("")
            )
        }
    }

    /**
     * Turns each alternative pack into a RentalPack whose price list mirrors the pack's prices one
     * to one, in order. previousStandardPrice stays null when the source has none, and a null
     * purchased flag becomes false.
     */
    private fun mapToRepresentedPack(representedPacks: List<RentalVideoQuery.AlternativeRepresentedPack>): List<RentalPack> {
        return representedPacks.map { pack ->
            RentalPack(
                packName = pack.packName(),
                numberOfStories = pack.numberOfStories(),
                packPrices = pack.packPrices().map {
                    PackPrice(
                        rentalDays = it.rentalDays(),
                        quality = RentalProgramMapper.mapToQuality(it.qualityConsent()),
                        previousStandardPrice = it.previousStandardPrice()?.let { p ->
                            Price(p.price(), p.tax())
                        },
                        price = Price(it.price().price(), it.price().tax()),
                        purchaseUrl = it.purchaseUrl(),
                        isPurchased = it.purchased() ?: false
                    )
                }
            )
        }
    }
}
