package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.ExpirationDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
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
import jp.co.weltalin.gyao.android.core.domain.model.video.instreamad.InStreamAd

/**
 * プレイヤーで再生する動画の情報
 */
data class GyaoPlayerVideo(
    val videoUniId: VideoUniId,
    override val videoType: VideoType,
    val videoSource: VideoSource?,
    val title: VideoTitle,
    val images: Images,
    val longDescription: LongDescription,
    val cast: Cast,
    val staff: Staff,
    val copyright: Copyright,
    val startDate: StartDate,
    val endDate: EndDate,
    val expirationDate: ExpirationDate,
    val webUrl: WebUrl,
    val externalPlaybackPermission: ExternalPlaybackPermission,
    val lastPlayedPosition: LastPlayedPosition,
    val inStreamAd: InStreamAd,
    val concurrencyLimitRequired: ConcurrencyLimitRequired,
    val streamBeacon: StreamBeacon,
    val streamingAvailability: StreamingAvailability,
) : HasVideoType {
    /**
     * BroadCaster 広告でなければ再生速度を変更できる
     */
    fun canChangePlaybackSpeed() = !inStreamAd.isBroadCaster
}
