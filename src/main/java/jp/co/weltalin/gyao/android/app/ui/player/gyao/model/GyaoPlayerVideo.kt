/*
 * Holds what the player knows about one video as an immutable value: the identity, type, title and
 * web URL that the player interfaces require, plus the media source, artwork, descriptive text,
 * credits, schedule dates, playback permissions, resume position, beacon and availability. As a
 * data class, two instances are equal only when every constructor value matches, and copy()
 * produces changed variants.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.AllowPlaybackSpeedChange
import jp.co.weltalin.gyao.android.core.domain.model.video.Cast
import jp.co.weltalin.gyao.android.core.domain.model.video.ConcurrencyLimitRequired
import jp.co.weltalin.gyao.android.core.domain.model.video.Copyright
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.LongDescription
import jp.co.weltalin.gyao.android.core.domain.model.video.Staff
import jp.co.weltalin.gyao.android.core.domain.model.video.StreamBeacon
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoSource
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * videoSource is the only nullable value, so callers must handle a video that arrives without one.
 */
data class GyaoPlayerVideo(
    override val videoUniId: VideoUniId,
    override val videoType: VideoType,
    val videoSource: VideoSource?,
    override val title: VideoTitle,
    val images: Images,
    val longDescription: LongDescription,
    val cast: Cast,
    val staff: Staff,
    val copyright: Copyright,
    val startDate: StartDate,
    val endDate: EndDate,
    val expirationDate: ExpirationDate,
    override val webUrl: WebUrl,
    val externalPlaybackPermission: ExternalPlaybackPermission,
    val lastPlayedPosition: LastPlayedPosition,
    val concurrencyLimitRequired: ConcurrencyLimitRequired,
    val streamBeacon: StreamBeacon,
    val streamingAvailability: StreamingAvailability,
    val allowPlaybackSpeedChange: AllowPlaybackSpeedChange
) : HasVideoType, PlayerVideo {

    /**
     * Read from externalPlaybackPermission on every access instead of being stored, so it is not a
     * constructor value and takes no part in equals, hashCode or copy.
     */
    val isCastable: Boolean
        get() = externalPlaybackPermission.value
}
