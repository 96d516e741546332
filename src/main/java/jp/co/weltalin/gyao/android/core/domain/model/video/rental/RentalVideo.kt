/*
 * Models a rental video as immutable data with two derived checks: whether it can be played and
 * whether its playback speed may change.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video.rental

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.ProgramRating
import jp.co.weltalin.gyao.android.core.domain.model.program.rental.SubDubType
import jp.co.weltalin.gyao.android.core.domain.model.rental.RentalPack
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * rentalContents is nullable, unlike the episodes and representedPacks lists.
 */
data class RentalVideo(
    val videoUniId: VideoUniId,
    val title: VideoTitle,
    val images: Images,
    val subDubType: SubDubType,
    val programRating: ProgramRating,
    val rentalContents: List<RentalContent>?,
    val isPurchased: Boolean,
    val isFree: Boolean,
    val canTrial: Boolean,
    val duration: Duration,
    val lastPlayedPosition: LastPlayedPosition,
    val episodes: List<EpisodeVideo>,
    val representedPacks: List<RentalPack>
) {
    /**
     * True when any of the three flags holds; for example, an unpurchased, non-free video with
     * canTrial true is playable.
     */
    fun isPlayable(): Boolean = isPurchased || isFree || canTrial

    /**
     * Returns true whatever the field values are.
     */
    fun canChangePlaybackSpeed(): Boolean = true
}
