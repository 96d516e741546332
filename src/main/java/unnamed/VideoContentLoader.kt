/*
 * Maps advertising id info to a single of content paired with a stream log task. Client setup uses
 * the loader's app id, its phone or tablet device type, the base URL, the cookie and an access
 * token source built from the loader. The content request is then mapped by StreamLogPairFunction,
 * which gets the loader, the uuid and the same ad info.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.network.AccessTokenProvider
import jp.co.weltalin.gyao.foundation.network.playback.gyao.PlaybackClient
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask

class VideoContentLoader(val loader: BrightcovePlayerControllerLoader, val video: GyaoPlayerVideo, val uuid: String) : Function<AdvertisingId.Info, Single<Pair<Content, StreamLogTask>>> {

	// Initializes the playback client on first use, then loads the video content
	override fun apply(adInfo: AdvertisingId.Info): Single<Pair<Content, StreamLogTask>> {
		if (!PlaybackClient.isInitialized) {
			val appId = loader.app.getString(R.string.yjdn_app_id)
			val device = if (loader.isTablet) PlaybackClient.Device.TABLET else PlaybackClient.Device.PHONE
			PlaybackClient.init(appId, device, loader.appConfig.playbackGyaoBaseUrl(), loader.yjCookie, AccessTokenProvider(LoaderAccessTokenSource(loader)))
		}
		// The second argument is the inverse of the limit ad tracking flag, so a true flag passes
		// false.
		return PlaybackClient.getInstance()
				.getContent(video.videoUniId.value(), !adInfo.isLimitAdTrackingEnabled)
				.map(StreamLogPairFunction(loader, uuid, adInfo))
	}

}
