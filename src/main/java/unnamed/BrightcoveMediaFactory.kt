/*
 * Turns a content and stream-log task pair into a Single of a castable ad-insertion player
 * controller and its player tasks. apply builds a Media request from the loader's app context, a
 * tablet or phone device class, and the Brightcove app id and policy key string resources. It adds
 * the video's external playback permission and web URL, plus the configured maximum bitrate. The
 * Single from build() is then mapped through PlayerControllerCreator, which gets the loader,
 * video, playback speed and the stream-log task.
 */
package unnamed

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.player.model.Content
import jp.co.weltalin.gyao.foundation.player.model.Device
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import jp.co.weltalin.gyao.foundation.value.Media

class BrightcoveMediaFactory(
    private val loader: BrightcovePlayerControllerLoader,
    private val video: GyaoPlayerVideo,
    private val maxBitrate: Int,
    private val playbackSpeed: PlaybackSpeed
) : Function<Pair<Content, StreamLogTask>, Single<Pair<CastableAdInsertionPlayerController, List<PlayerTask>>>> {
    override fun apply(t: Pair<Content, StreamLogTask>): Single<Pair<CastableAdInsertionPlayerController, List<PlayerTask>>> {
        // The task from the input pair goes only to PlayerControllerCreator; the content goes only
        // to the Media builder.
        val (content: Content, task: StreamLogTask) = t
        val app = loader.app
        // The device class comes from loader.isTablet, so the same content is requested as TABLET
        // or PHONE depending on the running device.
        val device = if (loader.isTablet) Device.TABLET else Device.PHONE
        val appId = loader.app.getString(R.string.brightcove_app_id)
        val policyKey = loader.app.getString(R.string.brightcove_policy_key)
        val builder = Media.Builder(app, content, device, appId, policyKey)
        // The controller is created inside map, so it is built only after the media Single emits,
        // using the playback speed given at construction.
        return builder.externalPlaybackPermission(video.externalPlaybackPermission.value)
            .maxBitrate(maxBitrate)
            .webUrl(video.webUrl.value)
            .build().map(PlayerControllerCreator(loader, video, playbackSpeed, task))
    }
}
