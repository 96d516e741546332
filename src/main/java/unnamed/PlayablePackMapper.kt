/*
 * Turns a playable pack into a list of playable stories, one for each story in the pack, in the
 * same order.
 */
package unnamed

import jp.co.weltalin.gyao.android.core.domain.model.rental.story.FullStoryId
import jp.co.weltalin.gyao.android.core.domain.model.rental.story.PlayableStory
import jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack.TrailerPackRepresentedAllQuery
import jp.co.weltalin.gyao.android.network.mapper.RepresentedTrailerPackAllMapper

object PlayablePackMapper : (TrailerPackRepresentedAllQuery.PlayablePack) -> List<PlayableStory> {

  /**
   * The fold starts from an empty list and appends one item per story. Each item wraps the story's
   * full id, converts its subtitle or dub type, and leaves the transaction id null.
   */
  override fun invoke(playablePack: TrailerPackRepresentedAllQuery.PlayablePack): List<PlayableStory> =
    playablePack.stories().fold(listOf()) { playableStories, playableStory ->
      playableStories + PlayableStory(
        fullStoryId = FullStoryId(playableStory.fullStoryId()),
        type = RepresentedTrailerPackAllMapper.toAudioCaptionType(playableStory.subtitleDubType()),
        transactionId = null
      )
    }
}
