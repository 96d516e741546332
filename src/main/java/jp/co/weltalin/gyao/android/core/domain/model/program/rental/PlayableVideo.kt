/*
 * Pairs an episode with the reason it is playable, as built by RentalProgram.firstPlayable.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

data class PlayableVideo(
    val reason: PlayableReason,
    val video: EpisodeVideo
)
