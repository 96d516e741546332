/*
 * Models one episode video and derives the values the player shows from its raw fields. It also
 * exposes its video type through HasVideoType.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.ShortVideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class GyaoEpisodeVideo(
    val videoUniId: VideoUniId,
    override val videoType: VideoType,
    val title: VideoTitle,
    val shortTitle: ShortVideoTitle,
    val duration: Duration,
    val images: Images,
    val startDate: StartDate,
    val streamingAvailability: StreamingAvailability,
    val lastPlayedPosition: LastPlayedPosition
) : HasVideoType {
    /**
     * The duration is converted with Duration.toSecond for the numeric uses, and formatted
     * separately for display below.
     */
    val durationSecond: Int
        get() = duration.toSecond()
    val durationText: String
        get() = duration.durationContentScale()
    /**
     * The short title is preferred, and the full title is the fallback only when the short one is
     * empty. For example, an empty short title gives the full title.
     */
    val titleText: String
        get() = if (shortTitle.value.isNotEmpty()) shortTitle.value else title.value
    /**
     * Only StreamingAvailability.NOT_YET counts as unpublished. Every other availability value
     * gives false.
     */
    val isNotYetPublished: Boolean
        get() = streamingAvailability == StreamingAvailability.NOT_YET
}
