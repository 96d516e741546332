package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider

/**
 * Requests the playback information of the content; demographics are asked for only when ad
 * tracking is not limited.
 */
class PlaybackRequestFunction(
    private val provider: PlayerProvider,
    private val contentId: String
) : Function<Any, Single<Content>> {
    override fun apply(info: Any): Single<Content> =
        provider.playbackClient.getContent(contentId, !(info as AdvertisingId.Info).isLimitAdTrackingEnabled)
}
