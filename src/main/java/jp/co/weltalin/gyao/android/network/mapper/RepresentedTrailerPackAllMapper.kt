/*
 * Turns the result of the trailer represented pack query into one RepresentedTrailerPackAll domain
 * object in a single invoke call. The call reads the represented pack once and builds five parts
 * from it: playable contents, title details, pack details, related single and trailer packs with
 * their paging cursors, and page tracking parameters. Nested data goes to PlayablePackMapper and
 * UltParametersMapper, while the private helpers turn network enums into domain enums and send
 * unrecognised values to a fallback. The object holds no state, so calls need no set order.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import jp.co.weltalin.gyao.android.core.domain.model.date.systemDefault
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.VideoQualityConsent
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackName
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RelatedPackData
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPackAll
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.TitleRelatedPacks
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
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedAllQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.PlayablePackMapper

/**
 * Being a function type, the object can be passed anywhere a (Data) -> RepresentedTrailerPackAll
 * function is expected, or called directly as RepresentedTrailerPackAllMapper(data).
 */
object RepresentedTrailerPackAllMapper : (
        TrailerPackRepresentedAllQuery.Data
) -> RepresentedTrailerPackAll {

    /**
     * Both non-null assertions throw NullPointerException when the page or its represented pack is
     * missing, so callers must pass only data that has both.
     */
    override fun invoke(data: TrailerPackRepresentedAllQuery.Data): RepresentedTrailerPackAll {
        val representedPack = data.vmTrailerRepresentedPackPage()!!
            .trailerPackRepresented()!!

        return RepresentedTrailerPackAll(
            playableContents = representedPack.playablePacks()
                .orEmpty()
                .fold(listOf<PlayablePack.PlayableFreePack>()) { list, playablePack ->
                    val playableStoryList = PlayablePackMapper.invoke(playablePack)
                    // Each playable pack becomes a free pack wrapping what PlayablePackMapper
                    // returns; appending with + keeps the source order but copies the list on
                    // every step.
                    list + PlayablePack.PlayableFreePack(playableStoryList)
                }
                .let {
                    // Only the first list is filled from the response; the second is always empty
                    // here.
                    PlayableContents(it, emptyList())
                },
            titleInfo = representedPack.title().let { titleData ->
                TitleInfo(
                    fullTitleId = titleData.fullTitleId().let { FullTitleId(it) },
                    titleName = titleData.titleName().let { TitleName(it) },
                    thumbnail = titleData.thumbnail()?.let { Image(it.width(), it.height(), it.url()) },
                    introductionSentence = titleData.titleIntroductionSentence().orEmpty(),
                    castList = titleData.titleCast().orEmpty()
                        .filter { it.titleActorName().isNullOrEmpty().not() }
                        .map {
                            // The filter above drops casts whose actor name is null or empty, so
                            // the assertion on the actor name cannot throw; a missing cast name
                            // becomes an empty string.
                            Cast(
                                castName = it.titleCastName().orEmpty(),
                                actorName = it.titleActorName()!!
                            )
                        },
                    staffList = titleData.titleStaff().orEmpty()
                        .filter { it.titleStaffName().isNullOrEmpty().not() }
                        .map {
                            // As with casts, staff without a name are dropped before the
                            // assertion, and a missing role becomes an empty string.
                            Staff(
                                role = it.titleStaffRole().orEmpty(),
                                name = it.titleStaffName()!!
                            )
                        },
                    categoryList = titleData.categories().orEmpty()
                        .map {
                            // Only the large category name of each category is kept, in source
                            // order.
                            it.largeCategory().largeCategoryName()
                        },
                    releaseYear = titleData.yearFrom(),
                    countryList  =titleData.countryNameList().orEmpty().map {
                        // A null country list gives an empty list rather than null.
                        it.countryName()
                    },
                    rating = titleData.titleRating().let {
                        // Rating is null both when the title has no rating and when its type is
                        // not one of G, PG12, R15 or R18.
                        toProgramRating(it?.ratingType())
                    },
                    maxQualityConsent = when(titleData.qualityConsent()) {
                        // Any value other than these three, including null, becomes UNKNOWN.
                        VmQualityConsent.Q_SD -> VideoQualityConsent.Q_SD
                        VmQualityConsent.Q_HD -> VideoQualityConsent.Q_HD
                        VmQualityConsent.Q_4K -> VideoQualityConsent.Q_4K
                        else -> VideoQualityConsent.UNKNOWN
                    },
                    delivery = titleData.titleDelivery().let {
                        // Each device flag is copied unchanged into the matching TitleDelivery
                        // field.
                        TitleDelivery(
                            smartPhone = it.allowSmt(),
                            pc = it.allowPc(),
                            chromeCast = it.allowCc(),
                            airplay = it.allowAirplay(),
                            androidTv = it.allowAndroidTv(),
                            fireTv = it.allowFireTv(),
                        )
                    },
                    provider = titleData.serviceProvider().providerName(),
                    providerId = "",
                    copyright = titleData.copyrightSentence().orEmpty(),
                    linkUlt = UltParametersMapper.invoke(titleData.link().tracking()?.ultLink()).let {
                        // When the link has no tracking, null is handed to UltParametersMapper,
                        // and its result is wrapped by LinkUlt.create.
                        LinkUlt.create(it)
                    }
                )
            },
            packInfo =  run {
                val representedPackData = representedPack
                // Only the first price entry is read; with an empty price list this is null, so
                // saleToDatetime below is null too.
                val packPriceData = representedPackData.packPrices().firstOrNull()

                // Pack type, resume position and purchased flag are fixed values here, not read
                // from the response.
                PackInfo(
                    fullPackId = representedPackData.representativeFullPackId().let { FullPackId(it) },
                    packName = representedPackData.packName().let { PackName(it) },
                    packType = PackType.TRAILER,
                    thumbnail = representedPackData.thumbnail()?.let { thumbnailData ->
                        Image(thumbnailData.width(), thumbnailData.height(), thumbnailData.url())
                    },
                    subtitleDubbingType = representedPackData.subtitleDubType().let {
                        // SUBTITLE, DUBBING and DUBBING_SUBTITLE map one to one; any other value,
                        // including null, gives NONE.
                        when(it) {
                            VmSubtitleDubType.SUBTITLE -> SubtitleDubbingType.SUBTITLE
                            VmSubtitleDubType.DUBBING -> SubtitleDubbingType.DUBBING
                            VmSubtitleDubType.DUBBING_SUBTITLE -> SubtitleDubbingType.DUBBING_SUBTITLE
                            else -> SubtitleDubbingType.NONE
                        }
                    },
                    storyOutline = StoryOutline(representedPackData.storyOutlineSentence().orEmpty()),
                    url = representedPackData.title().link().url(),
                    resumePositionMillis = 0,
                    saleToDatetime = packPriceData?.saleToDatetime()?.let {
                        // Parsing uses the ISO date-time format and throws DateTimeParseException
                        // on a malformed string, which fails the whole mapping; the parsed value
                        // then goes through systemDefault.
                        OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).systemDefault()
                    },
                    titleName = representedPackData.title().titleName().let { TitleName(it) },
                    titleRating = representedPackData.title().titleRating().let {
                        toProgramRating(it?.ratingType())
                    },
                    purchased = false
                )
            },
            titleRelatedPacks = TitleRelatedPacks(
                singlePacks = representedPack.title().singlePacksRepresented().let { singlePackData ->
                    RelatedPackData(
                        packList = mapOrEmpty(singlePackData.singlePacksRepresented()) {
                                // Unlike trailer packs, single packs keep their own type through
                                // toPackType, and the nullable progress fields fall back to 0
                                // seconds, no preview and not purchased.
                                RelatedPack(
                                    fullPackId = it.representativeFullPackId().let { FullPackId(it) },
                                    packName = it.packName().let { PackName(it) },
                                    packType = toPackType(it.packType()),
                                    thumbnail = it.thumbnail().let { thumb ->
                                        thumb?.let {
                                            // An image is built only when the pack has a
                                            // thumbnail; otherwise the field stays null.
                                            Image(thumb.width(), thumb.height(), thumb.url())
                                        }
                                    },
                                    durationMillis = it.playTime(),
                                    lastPlayedPositionSeconds = it.playbackPosition()?.lastPlayedPosition()?.toInt() ?: 0,
                                    hasPreview = it.hasStoryPreview() ?: false,
                                    isPurchased = it.purchased() ?: false,
                                    linkUlt = UltParametersMapper.invoke(it.link().tracking()?.ultLink()).let {
                                        LinkUlt.create(it)
                                    }
                                )
                            },
                        hasNextPage = singlePackData.pageInfo().hasNextPage(),
                        endCursor = singlePackData.pageInfo().endCursor()
                    )
                },
                trailerPacks = representedPack.title().trailerPacksRepresented().let { trailerPackData ->
                    RelatedPackData(
                        packList = mapOrEmpty(trailerPackData.trailerPacksRepresented()) {
                                // Trailer packs are always typed TRAILER, and their tracking comes
                                // from the pack's title link rather than from a link on the pack
                                // itself.
                                RelatedPack(
                                    fullPackId = it.representativeFullPackId().let { FullPackId(it) },
                                    packName = it.packName().let { PackName(it) },
                                    packType = PackType.TRAILER,
                                    thumbnail = it.thumbnail().let { thumb ->
                                        thumb?.let {
                                            Image(thumb.width(), thumb.height(), thumb.url())
                                        }
                                    },
                                    durationMillis = it.playTime(),
                                    linkUlt = UltParametersMapper.invoke(it.title().link().tracking()?.ultLink()).let {
                                        LinkUlt.create(it)
                                    }
                                )
                            },
                        // Paging info is read from the trailer packs' page info
                        hasNextPage = trailerPackData.pageInfo().hasNextPage(),
                        endCursor = trailerPackData.pageInfo().endCursor()
                    )
                }
            ),
            pageUlt = data.vmTrailerRepresentedPackPage()!!
                .pageTracking()
                .ultPage()
                .let {
                    // The page tracking value is read as a JSON object string into an untyped Map
                    // with a freshly built Moshi instance; malformed JSON makes fromJson throw and
                    // fails the mapping.
                    Moshi.Builder()
                        .build()
                        .adapter(Map::class.java)
                        .fromJson(it)
                }.let {
                    // A null result from fromJson, such as for the JSON literal null, becomes an
                    // empty map.
                    PageUlt(it as Map<String, String>? ?: emptyMap())
                }
        )
    }

    /**
     * Only DUBBING and SUBTITLE have their own caption type; DUBBING_SUBTITLE and every other
     * value fall back to NORMAL.
     */
    internal fun toAudioCaptionType(type: VmSubtitleDubType): PlayableStory.AudioCaptionType {
        return when (type) {
            VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
            VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
            else -> PlayableStory.AudioCaptionType.NORMAL
        }
    }

    /**
     * Used for the related single packs; any type not listed, such as a value added to the server
     * schema later, becomes UNKNOWN.
     */
    private fun toPackType(type: VmExPackType): PackType {
        return when (type) {
            VmExPackType.FREE -> PackType.FREE
            VmExPackType.SINGLE -> PackType.SINGLE
            VmExPackType.MULTIPLE -> PackType.MULTIPLE
            VmExPackType.BULK -> PackType.BULK
            VmExPackType.SUBSCRIPTION -> PackType.SUBSCRIPTION
            VmExPackType.CATCHUP -> PackType.CATCHUP
            VmExPackType.TRAILER -> PackType.TRAILER
            else -> PackType.UNKNOWN
        }
    }

    // Maps every element, returning an empty list when the source list is null
    private fun <T, S> mapOrEmpty(list: List<T>?, transform: (T) -> S): List<S> {
        // The source order is kept, so [a, b] gives [transform(a), transform(b)]; each step copies
        // the accumulated list, so cost grows with the square of the length.
        return list?.fold(emptyList<S>()) { result, item -> result + transform(item) } ?: emptyList()
    }

    /**
     * Shared by the title rating and the pack's title rating, so both treat unknown or missing
     * types the same way, returning null.
     */
    private fun toProgramRating(ratingType: VmRatingType?): ProgramRating? {
        return when (ratingType) {
            VmRatingType.G -> ProgramRating.G
            VmRatingType.PG12 -> ProgramRating.PG12
            VmRatingType.R15 -> ProgramRating.R15
            VmRatingType.R18 -> ProgramRating.R18
            else -> null
        }
    }
}
