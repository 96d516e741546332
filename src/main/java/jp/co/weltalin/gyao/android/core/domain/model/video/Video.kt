/*
 * Gathers what is known about one video into a single immutable record: identity, titles, images,
 * descriptions, credits, schedule dates, playback source and last position, playback rules, and
 * tracking data. It is built from small wrapper types, from this package and from others.
 */
package jp.co.weltalin.gyao.android.core.domain.model.video

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl

/**
 * Every field is nullable and has no default, so callers must pass each one and handle any that is
 * missing; equality and copy come from the data class.
 */
data class Video(
    val videoUniId: VideoUniId?,
    val videoType: VideoType?,
    val title: VideoTitle?,
    val shortTitle: ShortVideoTitle?,
    val duration: Duration?,
    val images: Images?,
    val longDescription: LongDescription?,
    val cast: Cast?,
    val staff: Staff?,
    val copyright: Copyright?,
    val startDate: StartDate?,
    val endDate: EndDate?,
    val expirationDate: ExpirationDate?,
    val videoSource: VideoSource?,
    val webUrl: WebUrl?,
    val externalPlaybackPermission: ExternalPlaybackPermission?,
    val lastPlayedPosition: LastPlayedPosition?,
    val concurrencyLimitRequired: ConcurrencyLimitRequired?,
    val streamBeacon: StreamBeacon?,
    val streamingAvailability: StreamingAvailability?,
    val ult: LinkUlt?,
    val allowPlaybackSpeedChange: AllowPlaybackSpeedChange?
)
