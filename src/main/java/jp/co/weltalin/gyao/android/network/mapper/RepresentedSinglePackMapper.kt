/*
 * Converts one response of the single represented pack query into the domain
 * RepresentedSinglePack. The object is a Function1, so callers apply it like a function. invoke
 * reads the page's pack once and builds five parts in turn: playable contents, pack info,
 * purchasable packs, the next pack to play, and page tracking. The private extension properties
 * and parseSystemDateTime are helpers that invoke calls for enum and date conversion. No state is
 * kept between calls, but a malformed or incomplete response makes the call throw rather than
 * return a partial result.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import jp.co.weltalin.gyao.android.core.domain.model.date.systemDefault
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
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
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedSinglePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.SubscriptionPackId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.SubtitleDubbingType
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.TransactionId
import jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack.SinglePackRepresentedQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Stateless singleton, so the same instance can be shared and passed wherever a
 * (SinglePackRepresentedQuery.Data) -> RepresentedSinglePack function is expected.
 */
object RepresentedSinglePackMapper :
    Function1<SinglePackRepresentedQuery.Data, RepresentedSinglePack> {
    /**
     * Maps the server pack type to PackType for the current pack and for alternative pack prices.
     * Any constant not listed, such as one the server adds later, becomes UNKNOWN instead of
     * failing.
     */
    private val VmExPackType.type: PackType
        get() = when (this) {
            VmExPackType.SUBSCRIPTION -> PackType.SUBSCRIPTION
            VmExPackType.CATCHUP -> PackType.CATCHUP
            VmExPackType.BULK -> PackType.BULK
            VmExPackType.MULTIPLE -> PackType.MULTIPLE
            VmExPackType.SINGLE -> PackType.SINGLE
            VmExPackType.TRAILER -> PackType.TRAILER
            VmExPackType.FREE -> PackType.FREE
            else -> PackType.UNKNOWN
        }

    /**
     * Every date string in the response goes through here: it is parsed as ISO date-time and then
     * passed through the systemDefault extension from the date model.
     */
    private fun parseSystemDateTime(value: String): OffsetDateTime {
        // OffsetDateTime needs an offset, so a value such as "2021-04-01T10:00:00+09:00" parses,
        // but one without an offset or with bad syntax throws DateTimeParseException. No caller
        // catches it, so the whole invoke fails.
        val dateTime = OffsetDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME)
        return dateTime.systemDefault()
    }

    /**
     * Same table as type, but used only for the next playback pack. Changing one mapping does not
     * change the other.
     */
    private val VmExPackType.playbackPackType: PackType
        get() = when (this) {
            VmExPackType.SUBSCRIPTION -> PackType.SUBSCRIPTION
            VmExPackType.CATCHUP -> PackType.CATCHUP
            VmExPackType.BULK -> PackType.BULK
            VmExPackType.MULTIPLE -> PackType.MULTIPLE
            VmExPackType.SINGLE -> PackType.SINGLE
            VmExPackType.TRAILER -> PackType.TRAILER
            VmExPackType.FREE -> PackType.FREE
            else -> PackType.UNKNOWN
        }

    /**
     * Used for alternative rental pack prices. The rental transaction branch in invoke repeats
     * this table inline, so a new quality level must be added in both places.
     */
    private val VmQualityConsent.videoQualityConsent: VideoQualityConsent
        get() = when (this) {
            VmQualityConsent.Q_4K -> VideoQualityConsent.Q_4K
            VmQualityConsent.Q_HD -> VideoQualityConsent.Q_HD
            VmQualityConsent.Q_SD -> VideoQualityConsent.Q_SD
            else -> VideoQualityConsent.UNKNOWN
        }

    /**
     * Preconditions: the page and its singlePackRepresented must be non-null, or the !! operators
     * throw NullPointerException. Lists read with orEmpty, ?: listOf() or ?.let are optional, but
     * the others, such as stories(), alternativeRepresentedPacks() and subscriptionPackPrices(),
     * are dereferenced directly. Page tracking at the end is parsed from a JSON string with a new
     * Moshi instance on each call. A JSON null gives an empty map, and malformed JSON throws.
     */
    override fun invoke(data: SinglePackRepresentedQuery.Data): RepresentedSinglePack {
        // data
        val data = data.vmSingleRepresentedPackPage()!!
        // From here the local data shadows the parameter and refers to the page. Only its
        // pageTracking is read again, at the very end.
        val singleRepresentedPack = data.singlePackRepresented()!!

        // Each list below is built with fold and list concatenation, so the output keeps the
        // server's order.
        return RepresentedSinglePack(
            playableContents = PlayableContents(
                playablePackList = singleRepresentedPack.playablePacks().orEmpty().fold(listOf()) { res, playablePack ->
                    when (val purchaseTransaction = playablePack.purchaseTransaction()) {
                        // A playable pack without a purchase transaction is treated as free. Its
                        // stories still carry the pack's transactionId if the server sends one.
                        null -> {
                            res + PlayablePack.PlayableFreePack(
                                playableStoryList = playablePack.stories().fold(listOf()) { res2, story ->
                                    res2 + PlayableStory(
                                        fullStoryId = FullStoryId(story.fullStoryId()),
                                        type = when (story.subtitleDubType()) {
                                            // Only DUBBING and SUBTITLE are told apart for
                                            // stories. DUBBING_SUBTITLE and any other value become
                                            // NORMAL, unlike the pack-level mapping further down.
                                            VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
                                            VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
                                            else -> PlayableStory.AudioCaptionType.NORMAL
                                        },
                                        transactionId = playablePack.transactionId()?.let {
                                            // A missing transactionId gives null, so stories of a
                                            // free pack may have no transaction.
                                            TransactionId(
                                                it
                                            )
                                        }
                                    )
                                }
                            )
                        }
                        else -> {
                            // The pack kind follows the concrete transaction type. Rental and
                            // subscription transactions each produce one pack, and any other type
                            // is dropped from playablePackList.
                            when (purchaseTransaction) {
                                is SinglePackRepresentedQuery.AsVmExRentalTransaction -> {
                                    // A rental pack requires a transactionId: the pack-level field
                                    // uses !!, so a rental transaction without one throws, while
                                    // its stories take the same id through the null-safe path.
                                    res + PlayablePack.PlayableRentalPack(
                                        playableStoryList = playablePack.stories().fold(
                                            listOf()
                                        ) { res2, story ->
                                            res2 + PlayableStory(
                                                fullStoryId = FullStoryId(story.fullStoryId()),
                                                type = when (story.subtitleDubType()) {
                                                    VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
                                                    VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
                                                    else -> PlayableStory.AudioCaptionType.NORMAL
                                                },
                                                transactionId = playablePack.transactionId()?.let {
                                                    TransactionId(
                                                        it
                                                    )
                                                }
                                            )
                                        },
                                        transactionId = TransactionId(playablePack.transactionId()!!),
                                        packName = PackName(purchaseTransaction.packName()),
                                        qualityConsent = when (purchaseTransaction.qualityConsent()) {
                                            // Same table as the videoQualityConsent property: 4K,
                                            // HD and SD map across, and everything else becomes
                                            // UNKNOWN.
                                            VmQualityConsent.Q_4K -> VideoQualityConsent.Q_4K
                                            VmQualityConsent.Q_HD -> VideoQualityConsent.Q_HD
                                            VmQualityConsent.Q_SD -> VideoQualityConsent.Q_SD
                                            else -> VideoQualityConsent.UNKNOWN
                                        },
                                        viewDays = purchaseTransaction.viewDays(),
                                        rentalExpirationDate = parseSystemDateTime(
                                            purchaseTransaction.rentalExpirationDate()
                                        ),
                                        viewExpirationDate = purchaseTransaction.viewExpirationDate()
                                            ?.let {
                                                // rentalExpirationDate is required and always
                                                // parsed. viewExpirationDate is optional and stays
                                                // null when absent, for example before viewing has
                                                // started if the server leaves it out.
                                                parseSystemDateTime(
                                                    it
                                                )
                                            }
                                    )
                                }
                                is SinglePackRepresentedQuery.AsVmExSubscriptionTransaction -> {
                                    // Subscription packs carry only their stories. Pack name,
                                    // quality and dates from the transaction are not read here.
                                    res + PlayablePack.PlayableSubscriptionPack(
                                        playableStoryList = playablePack.stories().fold(
                                            listOf()
                                        ) { res2, story ->
                                            res2 + PlayableStory(
                                                fullStoryId = FullStoryId(story.fullStoryId()),
                                                type = when (story.subtitleDubType()) {
                                                    VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
                                                    VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
                                                    else -> PlayableStory.AudioCaptionType.NORMAL
                                                },
                                                transactionId = playablePack.transactionId()?.let {
                                                    TransactionId(
                                                        it
                                                    )
                                                }
                                            )
                                        }
                                    )
                                }
                                // other transaction types add no pack
                                else -> res
                            }
                        }
                    }
                },
                previewStoryList = singleRepresentedPack.storyPreviews()?.fold(
                    listOf()
                ) { res, storyPreview ->
                    res + PlayableStory(
                        fullStoryId = FullStoryId(
                            storyPreview.story().fullStoryId()
                        ),
                        type = when (storyPreview.story().subtitleDubType()) {
                            // Preview stories never carry a transaction id and are flagged
                            // isPreview. A null storyPreviews list yields an empty list, not null.
                            VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
                            VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
                            else -> PlayableStory.AudioCaptionType.NORMAL
                        },
                        transactionId = null,
                        isPreview = true
                    )
                } ?: listOf()
            ),
            packInfo = PackInfo(
                fullPackId = FullPackId(
                    singleRepresentedPack.representativeFullPackId()
                ),
                packName = PackName(singleRepresentedPack.packName()),
                packType = singleRepresentedPack.packType().type,
                thumbnail = singleRepresentedPack.thumbnail()?.let {
                    // The thumbnail is optional, and its width, height and url are passed to Image
                    // in that order.
                    Image(
                        it.width(),
                        it.height(),
                        it.url()
                    )
                },
                subtitleDubbingType = when (singleRepresentedPack.subtitleDubType()) {
                    // At pack level the combined DUBBING_SUBTITLE value is kept, and anything else
                    // becomes NONE. For the fields that follow, a missing outline becomes an empty
                    // StoryOutline and a missing purchased flag becomes false.
                    VmSubtitleDubType.DUBBING -> SubtitleDubbingType.DUBBING
                    VmSubtitleDubType.SUBTITLE -> SubtitleDubbingType.SUBTITLE
                    VmSubtitleDubType.DUBBING_SUBTITLE -> SubtitleDubbingType.DUBBING_SUBTITLE
                    else -> SubtitleDubbingType.NONE
                },
                storyOutline = StoryOutline(singleRepresentedPack.storyOutlineSentence().orEmpty()),
                purchased = singleRepresentedPack.purchased() ?: false,
                url = singleRepresentedPack.link().url(),
                resumePositionMillis = (singleRepresentedPack.playbackPosition()?.resumePosition() ?: 0) * 1000,
                saleToDatetime = singleRepresentedPack.packPrices().firstOrNull()?.saleToDatetime()?.let(
                    ::parseSystemDateTime
                ),
                titleName = TitleName(
                    value = singleRepresentedPack.title().titleName()
                ),
                titleRating = when (singleRepresentedPack.title().titleRating()?.ratingType()) {
                    // A missing rating object or any rating type other than these four gives null.
                    // For the fields above, resumePositionMillis multiplies the server's resume
                    // position by 1000, so 90 becomes 90000, and a missing position gives 0.
                    // saleToDatetime is read only from the first element of packPrices, so an
                    // empty list or a missing date gives null.
                    VmRatingType.G -> ProgramRating.G
                    VmRatingType.PG12 -> ProgramRating.PG12
                    VmRatingType.R15 -> ProgramRating.R15
                    VmRatingType.R18 -> ProgramRating.R18
                    else -> null
                }
            ),
            purchasablePacks = PurchasablePacks(
                rentalPackList = singleRepresentedPack.alternativeRepresentedPacks().fold(
                    listOf()
                ) { res, alternativeRepresentedPack ->
                    val priceList =
                        alternativeRepresentedPack.packPrices()?.fold(listOf<PackPrice.RentalPackPrice>()) { res2, packPrice ->
                            when (packPrice) {
                                is SinglePackRepresentedQuery.AsVmExRentalPackPrice -> {
                                    // Each price must be a rental price: any other concrete type
                                    // throws IllegalArgumentException and aborts the whole
                                    // mapping. deliveryLimitDate and standardPrice are optional.
                                    // purchased is true only for an explicit true, so null counts
                                    // as false. The tracking link may be null, and it is handed to
                                    // UltParametersMapper as is.
                                    res2 + PackPrice.RentalPackPrice(
                                        deliveryLimitDate = packPrice.deliveryLimitDate()
                                            ?.let { parseSystemDateTime(it) },
                                        packType = packPrice.packType().type,
                                        currentPrice = Price(
                                            packPrice.price().price(),
                                            packPrice.price().tax()
                                        ),
                                        standardPrice = packPrice.previousStandardPrice()?.let {
                                            // previousStandardPrice becomes standardPrice. The
                                            // current price always comes from price(), and both
                                            // keep price and tax separately.
                                            Price(
                                                it.price(),
                                                it.tax()
                                            )
                                        },
                                        qualityConsent = packPrice.qualityConsent().videoQualityConsent,
                                        viewDays = packPrice.viewDays(),
                                        rentalDays = packPrice.rentalDays(),
                                        purchaseUrl = WebUrl(packPrice.purchaseLink().url()),
                                        purchased = packPrice.purchased() == true,
                                        linkUlt = LinkUlt.create(
                                            UltParametersMapper.invoke(
                                                packPrice.purchaseLink().tracking()?.ultLink()
                                            )
                                        )
                                    )
                                }
                                else -> throw IllegalArgumentException("")
                            }
                        } ?: listOf()
                    // only packs with at least one non-free price are offered
                    if (priceList.any { it.currentPrice.includingTaxPrice != 0 }) {
                        // An alternative pack is offered only when at least one of its prices has
                        // a nonzero tax-inclusive amount. With prices of 0 and 330, the pack is
                        // kept with both prices. With 0 and 0, or a missing price list, the pack
                        // is dropped. The pack name, numberOfStories and priceList are passed
                        // positionally.
                        res + PurchasablePack.PurchasableRentalPack(
                            PackName(alternativeRepresentedPack.packName()),
                            alternativeRepresentedPack.numberOfStories(),
                            priceList
                        )
                    } else {
                        // Dropped packs leave the accumulator unchanged. The subscription packs
                        // that follow are added unconditionally, whatever their price.
                        // upcomingPack is null unless the upcoming price exists and has a
                        // saleFromDatetime.
                        res
                    }
                },
                subscriptionPackList = singleRepresentedPack.subscriptionPackPrices().fold(
                    listOf()
                ) { res, subscriptionPackPrice ->
                    res + PurchasablePack.PurchasableSubscriptionPack(
                        PackName(subscriptionPackPrice.packName()),
                        subscriptionPackPrice.packType().type,
                        PackPrice.SubscriptionPackPrice(
                            Price(subscriptionPackPrice.price().price(), subscriptionPackPrice.price().tax()),
                            purchaseUrl = WebUrl(subscriptionPackPrice.purchaseLink().url()),
                            purchased = subscriptionPackPrice.purchased() == true,
                            linkUrl = WebUrl(subscriptionPackPrice.link().url())
                        ), SubscriptionPackId(subscriptionPackPrice.subscriptionPackId())
                    )
                },
                upcomingPack = singleRepresentedPack.upcomingPackPrice()?.saleFromDatetime()
                    ?.let { PurchasablePack.UpcomingPack(parseSystemDateTime(it)) }
            ),
            nextPlaybackPack = singleRepresentedPack.nextPlaybackSinglePackRepresented()?.let { singlePackRepresented ->
                NextPlaybackPack.SinglePack(
                    fullPackId = FullPackId(singlePackRepresented.representativeFullPackId()),
                    packName = PackName(singlePackRepresented.packName()),
                    packType = singlePackRepresented.packType().playbackPackType,
                    thumbnail = singlePackRepresented.thumbnail()?.let {
                        // Here the thumbnail is mapped the same way as in packInfo. Among the
                        // fields that follow, durationMillis takes playTime unchanged, and
                        // lastPlayedPositionSeconds truncates the server value with toInt and
                        // defaults to 0. A missing preview or purchased flag becomes false, and a
                        // missing subscription price list gives an empty id list. When
                        // nextPlaybackSinglePackRepresented is null, the result is NoPack rather
                        // than null.
                        Image(
                            it.width(),
                            it.height(),
                            it.url()
                        )
                    },
                    durationMillis = singlePackRepresented.playTime(),
                    lastPlayedPositionSeconds = singlePackRepresented.playbackPosition()?.lastPlayedPosition()?.toInt()
                        ?: 0,
                    hasPreview = singlePackRepresented.hasStoryPreview() ?: false,
                    isPurchased = singlePackRepresented.purchased() ?: false,
                    subscriptionPackIdList = singlePackRepresented.subscriptionPackPrices()?.fold(
                        listOf()
                    ) { res, subscriptionPackPrice ->
                        res + SubscriptionPackId(subscriptionPackPrice.subscriptionPackId())
                    } ?: listOf(),
                    linkUlt = LinkUlt.create(
                        UltParametersMapper.invoke(
                            singlePackRepresented
                                .link().tracking()?.ultLink()
                        )
                    )
                )
            } ?: NextPlaybackPack.NoPack,
            pageUlt = PageUlt(
                Moshi.Builder().build().adapter(Map::class.java)
                    .fromJson(data.pageTracking().ultPage()) as Map<String, String>? ?: emptyMap()
            )
        )
    }
}
