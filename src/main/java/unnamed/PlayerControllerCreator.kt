/*
 * RxJava mapper that turns resolved Media into a castable player controller paired with its task
 * list. The controller comes from the Brightcove factory, using the loader's app and player info
 * factory. Player info starts at the video's last played position and the chosen playback speed.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerFactory
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.task.StreamLogTask
import jp.co.weltalin.gyao.foundation.value.Media

class PlayerControllerCreator(
    private val loader: BrightcovePlayerControllerLoader,
    private val video: GyaoPlayerVideo,
    private val playbackSpeed: PlaybackSpeed,
    private val task: StreamLogTask
) : Function<Media, Pair<CastableAdInsertionPlayerController, List<PlayerTask>>> {
    /**
     * The same single StreamLogTask goes to the factory and into the returned list, so downstream
     * code gets exactly the task the controller was built with.
     */
    override fun apply(media: Media) = BrightcovePlayerControllerFactory.create(
        loader.app,
        media,
        listOf(task),
        loader.playerInfoFactory.create(
            video.lastPlayedPosition,
            playbackSpeed
        )
    ) to listOf(task)
}
