package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.R
import jp.co.weltalin.gyao.foundation.network.Connectivity_
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.gyao.foundation.provider.PlayerProvider
import jp.co.weltalin.gyao.foundation.value.Media

/**
 * Builds the media of the content: its ads and its Brightcove video, capped at the maximum
 * bandwidth, or at the minimum one on a slow connection when the cap follows the connectivity.
 */
class StreamRequestFunction(
    private val provider: PlayerProvider,
    private val minBandwidth: Int,
    private val maxBandwidth: Int,
    private val isUpdateByConnectivity: Boolean
) : Function<Any, Single<Media>> {
    override fun apply(content: Any): Single<Media> {
        val context = provider.context
        val slow = isUpdateByConnectivity && !Connectivity_.getInstance_(context).isFastConnection
        return Media.Builder(
            context,
            content as Content,
            if (provider.isTablet) Device.TABLET else Device.PHONE,
            context.getString(R.string.brightcove_app_id),
            context.getString(R.string.brightcove_policy_key)
        ).maxBitrate(if (slow) minBandwidth else maxBandwidth).build()
    }
}
