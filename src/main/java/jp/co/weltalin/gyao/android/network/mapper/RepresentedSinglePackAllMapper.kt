/*
 * Builds the whole RepresentedSinglePackAll model from one query response in a single pass. invoke
 * reads the page and its represented pack, then assembles, in order, the playable contents, title
 * info, pack info, related single and trailer packs, purchasable offers, the next pack to play and
 * the page tracking map. The two related-pack mappers fill the related lists, and
 * RelatedSinglePackMapper in turn borrows mapList from this object. Every date string goes through
 * parseDateTime. The top-level enum converters turn server enums into domain values, falling back
 * to UNKNOWN, NONE, NORMAL or null for values they do not list.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import jp.co.weltalin.gyao.android.core.domain.model.date.systemDefault
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.NextPlaybackPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackName
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PurchasablePacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePackAll
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.SubscriptionPackId
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.TitleRelatedPacks
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.Cast
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.Staff
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.SubtitleDubbingType
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.union.FullTitleId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedAllQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

object RepresentedSinglePackAllMapper: (SinglePackRepresentedAllQuery.Data) -> RepresentedSinglePackAll {

    override fun invoke(data: SinglePackRepresentedAllQuery.Data): RepresentedSinglePackAll {
        // Both the page and its represented pack are required; a response lacking either makes
        // invoke throw NullPointerException.
        val page = data.vmSingleRepresentedPackPage()!!
        val represented = page.singlePackRepresented()!!
        //PlayableContents
        val packs = represented.playablePacks().orEmpty().mapNotNull { playablePack ->
            val pTransactionId = playablePack.transactionId()?.let { TransactionId(it) }
            // Each story gets the pack's transaction id, or null when the pack has none.
            val stories = playablePack.stories().map { story ->
                val id = FullStoryId(story.fullStoryId())
                // Only DUBBING and SUBTITLE keep their kind; DUBBING_SUBTITLE and any other value
                // become NORMAL here, unlike the pack-level mapping further down.
                val type = when (story.subtitleDubType()) {
                    VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
                    VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
                    else -> PlayableStory.AudioCaptionType.NORMAL
                }
                PlayableStory(id, type, pTransactionId)
            }
            // The concrete transaction type picks the pack kind: no transaction means a free pack,
            // rental and subscription transactions get their own kinds, and any other type yields
            // null, so mapNotNull drops that pack.
            when (val t = playablePack.purchaseTransaction()) {
                null -> PlayablePack.PlayableFreePack(stories)
                is SinglePackRepresentedAllQuery.AsVmExRentalTransaction -> {
                    // A rental transaction requires transactionId to be present, or the !! throws.
                    // Rental expiry is required and view expiry may be null; both are parsed as
                    // ISO date-times.
                    PlayablePack.PlayableRentalPack(
                        playableStoryList = stories,
                        transactionId = TransactionId(playablePack.transactionId()!!),
                        packName = PackName(t.packName()),
                        qualityConsent = t.qualityConsent().toVideoQualityConsent(),
                        viewDays = t.viewDays(),
                        rentalExpirationDate = t.rentalExpirationDate().parseDateTime(),
                        viewExpirationDate = t.viewExpirationDate()?.parseDateTime()
                    )
                }
                is SinglePackRepresentedAllQuery.AsVmExSubscriptionTransaction -> {
                    PlayablePack.PlayableSubscriptionPack(stories)
                }
                // other transaction types are skipped
                else -> null
            }
        }
        // Preview stories carry no transaction id and pass true as the last argument; a null
        // preview list yields an empty list.
        val previewStories = represented.storyPreviews()?.map {
            val id = FullStoryId(it.story().fullStoryId())
            val type = when (it.story().subtitleDubType()) {
                VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
                VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
                else -> PlayableStory.AudioCaptionType.NORMAL
            }
            PlayableStory(id, type, null, true)
        }.orEmpty()
        val pc = PlayableContents(packs, previewStories)

        //TitleInfo
        val title = represented.title()
        val thumbnailImage = title.thumbnail()?.let { Image(it.width(), it.height(), it.url()) }
        val id = FullTitleId(title.fullTitleId())
        val name = TitleName(title.titleName())
        val intro = title.titleIntroductionSentence().orEmpty()
        // Cast entries with a null or empty actor name are dropped first, which keeps the !! on
        // the next line from throwing; a missing cast name becomes an empty string.
        val casts = title.titleCast()?.filter { it.titleActorName().isNullOrEmpty().not() }?.map {
            Cast(it.titleCastName().orEmpty(), it.titleActorName()!!)
        }.orEmpty()
        // Staff entries follow the same rule, keyed on the staff name, and a missing role becomes
        // an empty string.
        val staffs = title.titleStaff()?.filter {
            it.titleStaffName().isNullOrEmpty().not()
        }?.map {
            Staff(it.titleStaffRole().orEmpty(), it.titleStaffName()!!)
        }.orEmpty()
        val categories = title.categories()?.map { it.largeCategory().largeCategoryName() }.orEmpty()
        val yearFrom = title.yearFrom()
        val countryNameList = title.countryNameList()?.map { it.countryName() }.orEmpty()
        // A missing rating block, or a rating type that is not listed, gives a null rating.
        val rating = title.titleRating()?.ratingType()?.toProgramRating()
        val videoQualityConsent = title.qualityConsent().toVideoQualityConsent()
        // The six delivery flags are passed positionally, so their order must match
        // TitleDelivery's parameters.
        val titleDelivery = title.titleDelivery().let {
            TitleDelivery(
                it.allowSmt(), it.allowPc(), it.allowCc(),
                it.allowAirplay(), it.allowAndroidTv(), it.allowFireTv()
            )
        }
        val providerName = title.serviceProvider().providerName()
        val providerId = title.serviceProvider().providerId()
        val copyrightSentence = title.copyrightSentence().orEmpty()
        // A title without a tracking block passes a null ultLink to UltParametersMapper.
        val titleUlt = LinkUlt.create(UltParametersMapper(title.link().tracking()?.ultLink()))
        val titleInfo = TitleInfo(
            id, name, thumbnailImage, intro,
            casts, staffs, categories, yearFrom, countryNameList,
            rating, videoQualityConsent, titleDelivery, providerName, providerId, copyrightSentence, titleUlt
        )

        //PackInfo
        val packSaleToDatetime = represented.packPrices().firstOrNull()?.saleToDatetime()
        val idRep = FullPackId(represented.representativeFullPackId())
        val packNameRep = PackName(represented.packName())
        val packTypeRep = represented.packType().toRelatedPackType()
        val packThumbnailImage = represented.thumbnail()?.let { Image(it.width(), it.height(), it.url()) }
        // At pack level, DUBBING_SUBTITLE keeps its own value; anything not listed becomes NONE.
        val packSubtitleDubbingType = when (represented.subtitleDubType()) {
            VmSubtitleDubType.DUBBING -> SubtitleDubbingType.DUBBING
            VmSubtitleDubType.SUBTITLE -> SubtitleDubbingType.SUBTITLE
            VmSubtitleDubType.DUBBING_SUBTITLE -> SubtitleDubbingType.DUBBING_SUBTITLE
            else -> SubtitleDubbingType.NONE
        }
        val packStoryOutline = StoryOutline(represented.storyOutlineSentence().orEmpty())
        // A missing purchased flag counts as not purchased.
        val packPurchased = represented.purchased() ?: false
        val url = represented.link().url()
        // resumePosition is scaled by 1000 to fill resumePositionMillis: 90 becomes 90000, and a
        // missing playback position gives 0.
        val packResumePosition = (represented.playbackPosition()?.resumePosition() ?: 0) * 1000
        // Only the first pack price's sale end is used; an empty price list or a missing end date
        // leaves saleToDatetime null.
        val packSaleToDatetimeOf: OffsetDateTime? = packSaleToDatetime?.parseDateTime()
        val titleNameRep = TitleName(title.titleName())
        val titleRatingRep = title.titleRating()?.ratingType()?.toProgramRating()
        val packInfo = PackInfo(
            fullPackId = idRep,
            packName = packNameRep,
            packType = packTypeRep,
            thumbnail = packThumbnailImage,
            subtitleDubbingType = packSubtitleDubbingType,
            storyOutline = packStoryOutline,
            purchased = packPurchased,
            url = url,
            resumePositionMillis = packResumePosition,
            saleToDatetime = packSaleToDatetimeOf,
            titleName = titleNameRep,
            titleRating = titleRatingRep
        )

        //TitleRelatedPacks
        val singlePacksRepresented = title.singlePacksRepresented()
        // Each related list keeps hasNextPage and endCursor from its pageInfo next to the mapped
        // entries; a null entry list becomes empty through mapList.
        val singlePacksData = RelatedPackData(
            packList = singlePacksRepresented.singlePacksRepresented().mapList(RelatedSinglePackMapper),
            hasNextPage = singlePacksRepresented.pageInfo().hasNextPage(),
            endCursor = singlePacksRepresented.pageInfo().endCursor()
        )
        val trailerPacksRepresented = title.trailerPacksRepresented()
        // Trailer entries go through RelatedTrailerPackMapper, which fixes their type to TRAILER.
        val trailerPacksData = RelatedPackData(
            packList = trailerPacksRepresented.trailerPacksRepresented().mapList(RelatedTrailerPackMapper),
            hasNextPage = trailerPacksRepresented.pageInfo().hasNextPage(),
            endCursor = trailerPacksRepresented.pageInfo().endCursor()
        )
        val relatedPacks = TitleRelatedPacks(singlePacksData, trailerPacksData)

        //Purchasable
        val purchasableRentalPacks = represented.alternativeRepresentedPacks().mapNotNull { rentalPack ->
            val rentalPackPrices = rentalPack.packPrices().orEmpty().map { packPrice ->
                when (packPrice) {
                    is SinglePackRepresentedAllQuery.AsVmExRentalPackPrice -> {
                        // Every price entry must be a rental price. Any other type reaches the
                        // else branch, which throws IllegalArgumentException and aborts invoke.
                        val deliveryLimitDateRpp: OffsetDateTime? = packPrice.deliveryLimitDate()?.parseDateTime()
                        val packTypeRpp = packPrice.packType().toPackType()
                        val currentPriceRpp = packPrice.price().let {
                            Price(it.price(), it.tax())
                        }
                        // The previous standard price is optional and becomes a null
                        // standardPrice.
                        val previousStandardPriceRpp = packPrice.previousStandardPrice()?.let {
                            Price(it.price(), it.tax())
                        }
                        val videoQualityConsentRpp = packPrice.qualityConsent().toVideoQualityConsent()
                        val purchaseLinkRpp = WebUrl(packPrice.purchaseLink().url())
                        val purchasedRpp = packPrice.purchased() ?: false
                        // Price tracking is taken from the purchase link's tracking block.
                        val priceUlt = LinkUlt.create(UltParametersMapper(packPrice.purchaseLink().tracking()?.ultLink()))
                        PackPrice.RentalPackPrice(
                            packType = packTypeRpp,
                            currentPrice = currentPriceRpp,
                            standardPrice = previousStandardPriceRpp,
                            qualityConsent = videoQualityConsentRpp,
                            viewDays = packPrice.viewDays(),
                            rentalDays = packPrice.rentalDays(),
                            deliveryLimitDate = deliveryLimitDateRpp,
                            purchaseUrl = purchaseLinkRpp,
                            purchased = purchasedRpp,
                            linkUlt = priceUlt
                        )
                    }
                    else -> throw IllegalArgumentException("")
                }
            }
            // A rental pack is offered only if at least one price including tax is non-zero. For
            // example, prices of 0 and 0 drop the pack, 0 and 330 keep it, and an empty price list
            // drops it because any returns false.
            if (rentalPackPrices.any { it.currentPrice.includingTaxPrice != 0 }) {
                PurchasablePack.PurchasableRentalPack(
                    packName = PackName(rentalPack.packName()),
                    numberOfStories = rentalPack.numberOfStories(),
                    packPriceList = rentalPackPrices
                )
            } else {
                null
            }
        }
        // Subscription offers are not filtered by price: every entry becomes a purchasable pack
        // carrying both its purchase link and its plain link.
        val purchasableSubscriptionPacks = represented.subscriptionPackPrices().map {
            val currentPriceSpp = Price(it.price().price(), it.price().tax())
            val purchaseLinkSpp = WebUrl(it.purchaseLink().url())
            val purchasedSpp = it.purchased() ?: false
            val linkSpp = WebUrl(it.link().url())
            // SubscriptionPackPrice takes its four values positionally: current price, purchase
            // link, purchased flag, then link.
            val packPrice = PackPrice.SubscriptionPackPrice(currentPriceSpp, purchaseLinkSpp, purchasedSpp, linkSpp)
            val packNameSpp = PackName(it.packName())
            val packTypeSpp = it.packType().toPackType()
            val subscriptionPackId = SubscriptionPackId(it.subscriptionPackId())
            PurchasablePack.PurchasableSubscriptionPack(
                packName = packNameSpp,
                packType = packTypeSpp,
                packPrice = packPrice,
                subscriptionPackId = subscriptionPackId
            )
        }

        val upcomingPackPrice = represented.upcomingPackPrice()

        // upcomingPack is set only when an upcoming price and its saleFromDatetime both exist.
        val purchasablePacks = PurchasablePacks(
            rentalPackList = purchasableRentalPacks,
            subscriptionPackList = purchasableSubscriptionPacks,
            upcomingPack = upcomingPackPrice?.saleFromDatetime()?.let {
                PurchasablePack.UpcomingPack(it.parseDateTime())
            }
        )

        //NextPlaybackPack
        val nextPlaybackSinglePackNullable = represented.nextPlaybackSinglePackRepresented()
        // Reads the same fields as RelatedSinglePackMapper but builds subscription ids inline;
        // when there is no next pack, the result becomes NextPlaybackPack.NoPack at the return.
        val nextPlaybackPack: NextPlaybackPack? = nextPlaybackSinglePackNullable?.let {
            val fullPackId = FullPackId(it.representativeFullPackId())
            val packName = PackName(it.packName())
            val packType = it.packType().toRelatedPackType()
            val thumbnail = it.thumbnail()?.let { thumb -> Image(thumb.width(), thumb.height(), thumb.url()) }
            val playTime = it.playTime()
            val lastPlayedPosition = it.playbackPosition()?.lastPlayedPosition()?.toInt() ?: 0
            val hasStoryPreview = it.hasStoryPreview() ?: false
            val purchased = it.purchased() ?: false
            // A null subscription price list gives an empty id list.
            val subscriptionPackIds = it.subscriptionPackPrices()?.map { prices ->
                SubscriptionPackId(prices.subscriptionPackId())
            }.orEmpty()
            val nextPlaybackUlt = LinkUlt.create(UltParametersMapper(it.link().tracking()?.ultLink()))
            NextPlaybackPack.SinglePack(
                fullPackId,
                packName,
                packType,
                thumbnail,
                playTime,
                lastPlayedPosition,
                hasStoryPreview,
                purchased,
                subscriptionPackIds,
                nextPlaybackUlt
            )
        }

        //PageUlt
        val adapter = Moshi.Builder().build().adapter(Map::class.java)
        // ultPage is a JSON string that Moshi decodes into a map, which is then cast to
        // Map<String, String>. A null result is replaced by an empty map when PageUlt is built.
        val ultPage = adapter.fromJson(page.pageTracking().ultPage())

        return RepresentedSinglePackAll(
            pc,
            titleInfo,
            packInfo,
            relatedPacks,
            purchasablePacks,
            nextPlaybackPack ?: NextPlaybackPack.NoPack,
            PageUlt(ultPage as Map<String, String>? ?: emptyMap())
        )
    }

    /**
     * Parses with ISO_DATE_TIME into an OffsetDateTime, so the text must carry an offset, and text
     * that does not parse throws DateTimeParseException. The parsed value then goes through
     * systemDefault.
     */
    private fun String.parseDateTime(): OffsetDateTime =
        OffsetDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME).systemDefault()

    /**
     * Applies transform to each element and returns an empty list for a null receiver;
     * RelatedSinglePackMapper calls it through with(RepresentedSinglePackAllMapper).
     */
    fun <T, S> List<T>?.mapList(transform: (T) -> S): List<S> {
        return this?.map { transform(it) } ?: emptyList()
    }

}

/**
 * Maps the seven listed server pack types one to one; any other value becomes UNKNOWN instead of
 * failing.
 */
fun VmExPackType.toPackType(): PackType =
        when(this) {
            VmExPackType.FREE -> PackType.FREE
            VmExPackType.TRAILER -> PackType.TRAILER
            VmExPackType.SINGLE -> PackType.SINGLE
            VmExPackType.MULTIPLE -> PackType.MULTIPLE
            VmExPackType.BULK -> PackType.BULK
            VmExPackType.CATCHUP -> PackType.CATCHUP
            VmExPackType.SUBSCRIPTION -> PackType.SUBSCRIPTION
            else -> PackType.UNKNOWN
        }

/**
 * Gives the same mapping as toPackType. It is used for the related, represented and next-playback
 * pack types, while toPackType is used for the price entries.
 */
fun VmExPackType.toRelatedPackType(): PackType =
        when(this) {
            VmExPackType.FREE -> PackType.FREE
            VmExPackType.TRAILER -> PackType.TRAILER
            VmExPackType.SINGLE -> PackType.SINGLE
            VmExPackType.MULTIPLE -> PackType.MULTIPLE
            VmExPackType.BULK -> PackType.BULK
            VmExPackType.CATCHUP -> PackType.CATCHUP
            VmExPackType.SUBSCRIPTION -> PackType.SUBSCRIPTION
            else -> PackType.UNKNOWN
        }

/**
 * Only SD, HD and 4K are recognised; every other value maps to UNKNOWN.
 */
private fun VmQualityConsent.toVideoQualityConsent(): VideoQualityConsent =
        when (this) {
            VmQualityConsent.Q_SD -> VideoQualityConsent.Q_SD
            VmQualityConsent.Q_HD -> VideoQualityConsent.Q_HD
            VmQualityConsent.Q_4K -> VideoQualityConsent.Q_4K
            else -> VideoQualityConsent.UNKNOWN
        }

/**
 * Declared on a nullable receiver, so both a null type and any rating other than G, PG12, R15 and
 * R18 yield null.
 */
private fun VmRatingType?.toProgramRating(): ProgramRating? =
        when(this) {
            VmRatingType.G -> ProgramRating.G
            VmRatingType.PG12 -> ProgramRating.PG12
            VmRatingType.R15 -> ProgramRating.R15
            VmRatingType.R18 -> ProgramRating.R18
            else -> null
        }
