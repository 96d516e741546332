/*
 * Builds a RepresentedTrailerPack from the represented trailer pack query result. The invoke
 * function wraps each playable pack from PlayablePackStoryMapper as a free playable pack and takes
 * the sale end time from the first price entry. It fills PackInfo with fixed trailer values: type
 * TRAILER, not purchased and a resume position of 0. It then decodes the page tracking JSON.
 * toAudioCaptionType is a standalone mapping from subtitle/dub types to story caption types.
 */
package jp.co.weltalin.gyao.android.network.mapper

import com.squareup.moshi.Moshi
import jp.co.weltalin.gyao.android.core.domain.model.date.systemDefault
import jp.co.weltalin.gyao.android.core.domain.model.image.Image
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.rental.PlayableContents
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackInfo
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackName
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PackType
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.PlayablePack
import jp.co.weltalin.gyao.android.core.domain.model.rental.pack.RepresentedTrailerPack
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.SubtitleDubbingType
import jp.co.weltalin.gyao.android.core.domain.model.rental.title.TitleName
import jp.co.weltalin.gyao.android.core.domain.model.track.PageUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.FullPackId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.StoryOutline
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedQuery
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import unnamed.PlayablePackStoryMapper

internal object RepresentedTrailerPackMapper :
    (TrailerPackRepresentedQuery.Data) -> RepresentedTrailerPack {

    override fun invoke(data: TrailerPackRepresentedQuery.Data): RepresentedTrailerPack {
        // A null page or trailer pack node throws NullPointerException here.
        val trailerPack = data.vmTrailerRepresentedPackPage()!!.trailerPackRepresented()!!
        // The fold appends one PlayableFreePack per pack and keeps the source order; a null pack
        // list gives an empty list. Preview stories are always empty for a trailer.
        val playableContents = PlayableContents(
            playablePackList = (trailerPack.playablePacks() ?: emptyList())
                .fold(emptyList()) { acc: List<PlayablePack.PlayableFreePack>, pack ->
                    acc + with(PlayablePackStoryMapper(pack)) {
                        // Inside with, this is the story data produced by PlayablePackStoryMapper
                        // for the current pack.
                        PlayablePack.PlayableFreePack(this)
                    }
                },
            previewStoryList = emptyList()
        )
        // Only the first price entry counts; an empty price list leaves saleToDatetime null, and
        // PackInfo then gets a null sale end.
        val saleToDatetime = if (trailerPack.packPrices().isEmpty()) {
            null
        } else {
            trailerPack.packPrices()[0].saleToDatetime()
        }
        // The page node is read again below for pageUlt; it was already asserted non-null above. A
        // JSON null tracking string gives an empty map, while malformed JSON throws.
        return RepresentedTrailerPack(
            playableContents = playableContents,
            packInfo = PackInfo(
                fullPackId = FullPackId(trailerPack.representativeFullPackId()),
                packName = PackName(trailerPack.packName()),
                packType = PackType.TRAILER,
                thumbnail = trailerPack.thumbnail()?.let { image ->
                    Image(
                        width = image.width(),
                        height = image.height(),
                        url = image.url()
                    )
                },
                subtitleDubbingType = when (trailerPack.subtitleDubType()) {
                    // Any other value, including null, maps to SubtitleDubbingType.NONE.
                    VmSubtitleDubType.DUBBING -> SubtitleDubbingType.DUBBING
                    VmSubtitleDubType.SUBTITLE -> SubtitleDubbingType.SUBTITLE
                    VmSubtitleDubType.DUBBING_SUBTITLE -> SubtitleDubbingType.DUBBING_SUBTITLE
                    else -> SubtitleDubbingType.NONE
                },
                storyOutline = StoryOutline(
                    value = trailerPack.storyOutlineSentence().orEmpty()
                ),
                purchased = false,
                url = trailerPack.title().link().url(),
                resumePositionMillis = 0,
                saleToDatetime = saleToDatetime?.let {
                    // OffsetDateTime.parse needs an offset in the string, so a value without one
                    // throws DateTimeParseException; the parsed time is then passed to
                    // systemDefault.
                    OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).systemDefault()
                },
                titleName = TitleName(trailerPack.title().titleName()),
                titleRating = when (trailerPack.title().titleRating()?.ratingType()) {
                    // A missing rating, or any rating type other than these four, leaves
                    // titleRating null.
                    VmRatingType.G -> ProgramRating.G
                    VmRatingType.PG12 -> ProgramRating.PG12
                    VmRatingType.R15 -> ProgramRating.R15
                    VmRatingType.R18 -> ProgramRating.R18
                    else -> null
                }
            ),
            // The page tracking parameters arrive as a JSON object string
            pageUlt = PageUlt(
                map = Moshi.Builder().build()
                    .adapter<Map<String, String>>(Map::class.java)
                    .fromJson(data.vmTrailerRepresentedPackPage()!!.pageTracking().ultPage())
                    ?: emptyMap()
            )
        )
    }

    /**
     * Unlike the subtitleDubbingType mapping in invoke, DUBBING_SUBTITLE has no case here and
     * falls to NORMAL.
     */
    internal fun toAudioCaptionType(type: VmSubtitleDubType): PlayableStory.AudioCaptionType =
        when (type) {
            VmSubtitleDubType.DUBBING -> PlayableStory.AudioCaptionType.DUBBING
            VmSubtitleDubType.SUBTITLE -> PlayableStory.AudioCaptionType.SUBTITLE
            else -> PlayableStory.AudioCaptionType.NORMAL
        }
}
