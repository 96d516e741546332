/*
 * Holds one episode's domain values and turns them into display text and flags, keeping title,
 * duration and streaming status private behind derived properties.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.ShortVideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * As a data class, its equality and copy cover all eight constructor values, the private ones
 * included; videoType is overridden to satisfy HasVideoType.
 */
data class GyaoEpisodeVideo(
    val videoUniId: VideoUniId,
    override val videoType: VideoType,
    private val title: VideoTitle,
    private val shortTitle: ShortVideoTitle,
    private val duration: Duration,
    val images: Images,
    val startDate: StartDate,
    private val streamingAvailability: StreamingAvailability
) : HasVideoType {

    /**
     * True only when availability is NOT_YET; every other status counts as published.
     */
    val isNotYetPublished: Boolean
        get() = streamingAvailability == StreamingAvailability.NOT_YET

    // Prefers the short title when it is not empty.
    val titleText: String
        get() = if (shortTitle.value.isNotEmpty()) shortTitle.value else title.value

    /**
     * Formatting is left entirely to Duration.durationContentScale, and the getter recomputes it
     * on each read.
     */
    val durationText: String
        get() = duration.durationContentScale()
}
