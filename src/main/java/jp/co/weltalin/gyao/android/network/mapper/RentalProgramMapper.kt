/*
 * Converts a RentalProgramQuery.Data response into one RentalProgram domain object in a single
 * expression, with no state kept between calls. The invoke operator reads every field through
 * data.vmTitlePage() and its title(), and the !! on each access means a response missing either
 * one throws a NullPointerException before any RentalProgram is built. Images, genres, trailers,
 * episodes, multi packs and subscription packs are each mapped list element by list element, so
 * their order follows the response. Four helper functions translate the network enums into domain
 * enums. Three of them fall back to a default value, and one lists every value.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import jp.co.weltalin.gyao.android.core.domain.model.date.systemDefault
import jp.co.weltalin.gyao.android.core.domain.model.genre.Genre
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreId
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSet
import jp.co.weltalin.gyao.android.core.domain.model.genre.GenreSets
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenre
import jp.co.weltalin.gyao.android.core.domain.model.genre.SubGenreId
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.CatchCopy
import jp.co.weltalin.gyao.android.core.domain.model.program.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.program.ProgramTitle
import jp.co.weltalin.gyao.android.core.domain.model.program.TitleIntroduction
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProductionCountries
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProductionYear
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.RentalProgram
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ServiceProvider
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleCast
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleDelivery
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleOutline
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleStaff
import jp.co.weltalin.gyao.android.core.domain.model.rental.ImageQuality
import jp.co.weltalin.gyao.android.core.domain.model.rental.PackPrice
import jp.co.weltalin.gyao.android.core.domain.model.rental.Price
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.SubscriptionPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.PreviewVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.SubscriptionType
import jp.co.weltalin.gyao.android.network.aggregator.RentalProgramQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implementing the function type lets this object be passed wherever a (RentalProgramQuery.Data)
 * -> RentalProgram is expected, or called directly as RentalProgramMapper(data).
 */
object RentalProgramMapper : (RentalProgramQuery.Data) -> RentalProgram {

    /**
     * Named arguments are evaluated in the order written, so the first failure stops the whole
     * mapping. Besides the !! assertions, an unrecognised subscriptionPackId or an unparseable
     * deliveryLimitDate also throws, and the caller gets an exception instead of a partial
     * RentalProgram. A new Moshi instance is built on every call to decode the page tracking
     * string. Null or absent JSON leaves an empty map.
     */
    override fun invoke(data: RentalProgramQuery.Data): RentalProgram = RentalProgram(
        pageUlt = data.vmTitlePage()!!.pageTracking().ultPage().let {
            // the page tracking parameters arrive as a JSON object string
            PageUlt(
                Moshi.Builder().build().adapter(Map::class.java)
                    .fromJson(it)
                    .orEmpty().let { m -> m as Map<String, String> }
            )
        },
        title = data.vmTitlePage()!!.title()!!.titleName().let { ProgramTitle(it) },
        images = data.vmTitlePage()!!.title()!!.thumbnail()?.let {
            // A title has at most one thumbnail here, so Images holds zero or one Image. A missing
            // thumbnail yields an empty Images instead of null, and the same rule is repeated for
            // trailers and episodes.
            Images(
                listOf(
                    Image(
                        it.width(),
                        it.height(),
                        it.url()
                    )
                )
            )
        } ?: Images(listOf()),
        genres = data.vmTitlePage()!!.title()!!.categories().map {
            // largeCategory is read without a null check, so every category must carry one, while
            // the middle category is optional.
            val large = it.largeCategory()
            val middle = it.middleCategory()
            // A category with a large category but no middle category becomes a GenreSet whose
            // subGenre is null. It is still kept in the list.
            GenreSet(
                genre = Genre(
                    id = GenreId(large.id()),
                    name = large.largeCategoryName()
                ),
                subGenre = middle?.let { mc ->
                    SubGenre(
                        id = SubGenreId(mc.id()),
                        name = mc.middleCategoryName()
                    )
                }
            )
        }.let {
            // The resulting GenreSets keeps one entry per category, in response order, and
            // duplicates are not merged.
            GenreSets(
                value = it
            )
        },
        catchCopy = CatchCopy(data.vmTitlePage()!!.title()!!.titleCatchcopySentence().orEmpty()),
        titleIntroduction = TitleIntroduction(data.vmTitlePage()!!.title()!!.titleIntroductionSentence().orEmpty()),
        subDubType = mapToSubDubType(data.vmTitlePage()!!.title()!!.subtitleDubType()),
        programRating = mapToRating(data.vmTitlePage()!!.title()!!.titleRating()?.ratingType() ?: VmRatingType.G),
        productionYear = data.vmTitlePage()!!.title()!!.yearFrom()?.let {
            // A null yearFrom leaves productionYear null instead of substituting a default year.
            ProductionYear(it)
        },
        productionCountries = data.vmTitlePage()!!.title()!!.countryNameList().orEmpty().map { cnl ->
            cnl.countryName()
        }.let { ProductionCountries(it) },
        previewVideos = data.vmTitlePage()!!.title()!!.trailerPacksRepresented().trailerPacksRepresented().map {
            // Each trailer pack becomes one PreviewVideo. Its linkUlt comes from the nested title
            // link's tracking. When tracking is absent, the null ultLink is passed straight to
            // UltParametersMapper.
            PreviewVideo(
                fullPackId = FullPackId(it.representativeFullPackId()),
                title = VideoTitle(it.packName()),
                images = it.thumbnail()?.let { t ->
                    Images(
                        listOf(
                            Image(t.width(), t.height(), t.url())
                        )
                    )
                } ?: Images(listOf()),
                linkUlt = LinkUlt.create(
                    UltParametersMapper(
                        it.title().link().tracking()?.ultLink()
                    )
                )
            )
        },
        episodes = data.vmTitlePage()!!.title()!!.singlePacksRepresented().singlePacksRepresented().map {
            // isPurchased and canTrial default to false when the response omits them. isFree is
            // true only when packType is exactly FREE. playTime is handed to
            // Duration.fromMilliSeconds, so it is read as milliseconds. Each subscription pack
            // price contributes one SubscriptionType: id "1" gives MINOGASHI and "2" gives
            // TOKUSEN. Any other id throws IllegalArgumentException and aborts the whole program
            // mapping.
            EpisodeVideo(
                videoUniId = VideoUniId.from("aaa:bbb:ccc"), // placeholder id
                fullPackId = FullPackId(it.representativeFullPackId()),
                title = VideoTitle(it.packName()),
                images = it.thumbnail()?.let { t ->
                    Images(
                        listOf(
                            Image(t.width(), t.height(), t.url())
                        )
                    )
                } ?: Images(listOf()),
                isPurchased = it.purchased() ?: false,
                isFree = it.packType() == VmExPackType.FREE,
                canTrial = it.hasStoryPreview() ?: false,
                duration = Duration.fromMilliSeconds(it.playTime()),
                storyOutline = StoryOutline(it.storyOutlineSentence().orEmpty()),
                subscriptionTypes = it.subscriptionPackPrices().map { sub ->
                    when (sub.subscriptionPackId()) {
                        "1" -> SubscriptionType.MINOGASHI
                        "2" -> SubscriptionType.TOKUSEN
                        else -> throw IllegalArgumentException("invalid subscriptionPackId")
                    }
                },
                linkUlt = LinkUlt.create(
                    UltParametersMapper(it.link().tracking()?.ultLink())
                )
            )
        },
        outline = TitleOutline(data.vmTitlePage()!!.title()!!.titleOutlineSentence().orEmpty()),
        cast = data.vmTitlePage()!!.title()!!.titleCast().orEmpty()
            .filter { tc -> tc.titleActorName().isNullOrEmpty().not() }
            .map { tc ->
                TitleCast(
                    name = tc.titleCastName().orEmpty(),
                    actorName = tc.titleActorName()!!
                )
            },
        staff = data.vmTitlePage()!!.title()!!.titleStaff().orEmpty()
            .filter { ts -> ts.titleStaffName().isNullOrEmpty().not() }
            .map { ts ->
                TitleStaff(
                    name = ts.titleStaffName()!!,
                    roleName = ts.titleStaffRole().orEmpty()
                )
            },
        quality = mapToQuality(data.vmTitlePage()!!.title()!!.qualityConsent()),
        delivery = data.vmTitlePage()!!.title()!!.let {
            // The six allow flags are passed by position, so their order here must match
            // TitleDelivery's parameter order. Swapping two lines would silently swap two
            // platforms' permissions.
            TitleDelivery(
                it.titleDelivery().allowSmt(),
                it.titleDelivery().allowPc(),
                it.titleDelivery().allowCc(),
                it.titleDelivery().allowAirplay(),
                it.titleDelivery().allowAndroidTv(),
                it.titleDelivery().allowFireTv()
            )
        },
        provider = data.vmTitlePage()!!.title()!!.let {
            // Only the provider name is copied from serviceProvider, and the rest of that object
            // is dropped.
            ServiceProvider(
                it.serviceProvider().providerName()
            )
        },
        copyright = data.vmTitlePage()!!.title()!!.copyrightSentence().orEmpty().let { Copyright(it) },
        representedPacks = data.vmTitlePage()!!.title()!!.multiPacksRepresented().multiPacksRepresented().map { pack ->
            RentalPack(
                title = pack.packName(),
                numberOfStories = pack.numberOfStories(),
                prices = pack.packPrices().map {
                    // One PackPrice is built per price entry of a multi pack. deliveryLimitDate is
                    // parsed with ISO_DATE_TIME into an OffsetDateTime, so the string must include
                    // an offset, otherwise parsing throws. The parsed value then goes through
                    // systemDefault(). standardPrice stays null when previousStandardPrice is
                    // absent, but price is always present. isPurchased defaults to false, and the
                    // tracking link is read from purchaseLink.
                    PackPrice(
                        packType = mapToPackType(it.packType()),
                        deliveryLimitDate = it.deliveryLimitDate()?.let { d ->
                            OffsetDateTime.parse(
                                d,
                                DateTimeFormatter.ISO_DATE_TIME
                            ).systemDefault()
                        },
                        viewDays = it.viewDays(),
                        quality = mapToQuality(it.qualityConsent()),
                        standardPrice = it.previousStandardPrice()?.let { tp ->
                            Price(
                                price = tp.price(),
                                tax = tp.tax()
                            )
                        },
                        price = it.price().let { tp ->
                            Price(
                                price = tp.price(),
                                tax = tp.tax()
                            )
                        },
                        rentalDays = it.rentalDays(),
                        isPurchased = it.purchased() ?: false,
                        linkUlt = LinkUlt.create(UltParametersMapper(it.purchaseLink().tracking()?.ultLink()))
                    )
                }
            )
        },
        subscriptionPacks = data.vmTitlePage()!!.title()!!.subscriptionPackPrices().orEmpty().map {
            // A null subscriptionPackPrices list gives an empty list. The id mapping matches the
            // episode mapping: "1" gives MINOGASHI, "2" gives TOKUSEN, and anything else throws.
            // The plain link url is taken from link(), while linkUlt is taken from purchaseLink(),
            // so the two can point at different targets.
            SubscriptionPack(
                title = it.packName(),
                subscriptionType = when (it.subscriptionPackId()) {
                    "1" -> SubscriptionType.MINOGASHI
                    "2" -> SubscriptionType.TOKUSEN
                    else -> throw IllegalArgumentException("invalid subscriptionPackId")
                },
                packType = mapToPackType(it.packType()),
                price = Price(
                    price = it.price().price(),
                    tax = it.price().tax()
                ),
                link = it.link().url(),
                linkUlt = LinkUlt.create(UltParametersMapper(it.purchaseLink().tracking()?.ultLink())),
                isPurchased = it.purchased() ?: false
            )
        }
    )

    /**
     * Used both for the title's overall quality and for each pack price's quality.
     */
    fun mapToQuality(qualityConsent: VmQualityConsent): ImageQuality =
        when (qualityConsent) {
            VmQualityConsent.Q_SD -> ImageQuality.Q_SD
            VmQualityConsent.Q_HD -> ImageQuality.Q_HD
            VmQualityConsent.Q_4K -> ImageQuality.Q_4K
            // Values not listed, such as one added to VmQualityConsent later, fall through to the
            // else branch and also become UNKNOWN instead of failing.
            VmQualityConsent.UNKNOWN -> ImageQuality.UNKNOWN
            else -> ImageQuality.UNKNOWN
        }

    /**
     * Shared by multi pack prices and subscription packs. Any VmExPackType value without its own
     * branch becomes PackType.UNKNOWN.
     */
    fun mapToPackType(type: VmExPackType): PackType =
        when (type) {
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
     * This when has no else branch, so it must name every VmSubtitleDubType value. A value added
     * to that enum makes this stop compiling until a branch is written for it.
     */
    fun mapToSubDubType(subDubType: VmSubtitleDubType): SubDubType {
        return when (subDubType) {
            VmSubtitleDubType.NONE -> SubDubType.NONE
            VmSubtitleDubType.DUBBING -> SubDubType.DUBBING
            VmSubtitleDubType.SUBTITLE -> SubDubType.SUBTITLE
            VmSubtitleDubType.DUBBING_SUBTITLE -> SubDubType.DUBBING_SUBTITLE
            // An unknown subtitle or dub value is treated as having neither subtitles nor dubbing.
            VmSubtitleDubType.`$UNKNOWN` -> SubDubType.NONE
        }
    }

    /**
     * The caller already substitutes G when titleRating or its ratingType is null. Here, rating
     * values without a branch also fall back to G, so unknown ratings and missing ratings end up
     * the same.
     */
    fun mapToRating(titleRating: VmRatingType): ProgramRating {
        return when (titleRating) {
            VmRatingType.G -> ProgramRating.G
            VmRatingType.PG12 -> ProgramRating.PG12
            VmRatingType.R15 -> ProgramRating.R15
            VmRatingType.R18 -> ProgramRating.R18
            else -> ProgramRating.G
        }
    }
}
