package jp.co.weltalin.gyao.android.app.ui.timeline

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.video.ConcurrencyLimitRequired
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.StreamBeacon
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoSource
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.instreamad.InStreamAd

/**
 * タイムライン用動画
 */
data class TimelinePlayerVideo(

    val videoUniId: VideoUniId,

    val videoType: VideoType,

    val title: VideoTitle,

    val images: Images,

    val videoSource: VideoSource?,

    val inStreamAd: InStreamAd,

    val externalPlaybackPermission: ExternalPlaybackPermission,

    val concurrencyLimitRequired: ConcurrencyLimitRequired,

    val streamBeacon: StreamBeacon
)
