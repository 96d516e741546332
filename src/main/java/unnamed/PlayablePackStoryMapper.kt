/*
 * Maps a playable pack from the trailer query into domain PlayableStory items, one for each story,
 * in story order.
 */
package unnamed

import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedQuery
import jp.co.weltalin.gyao.android.network.mapper.RepresentedTrailerPackMapper

object PlayablePackStoryMapper : (TrailerPackRepresentedQuery.PlayablePack) -> List<PlayableStory> {
    /**
     * Each story keeps its full id and converts its subtitle/dub type to an audio/caption type,
     * and the third field is always null. The fold starts from an empty list, so a pack with no
     * stories yields an empty list.
     */
    override fun invoke(playablePack: TrailerPackRepresentedQuery.PlayablePack): List<PlayableStory> =
        playablePack.stories().fold(listOf()) { acc, next ->
            acc + PlayableStory(
                FullStoryId(next.fullStoryId()),
                RepresentedTrailerPackMapper.toAudioCaptionType(next.subtitleDubType()),
                null
            )
        }
}
