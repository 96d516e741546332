/*
 * Adapts an RxJava consumer to a two-argument listener: each player exception is passed on
 * together with the unique id of the video, and that id is read from video on every call.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.foundation.player.Player

class PlayerAdErrorConsumer(
    private val playerAdErrorListener: (Player.PlayerException, VideoUniId) -> Unit,
    private val video: PlayerVideo
) : Consumer<Player.PlayerException> {

    override fun accept(e: Player.PlayerException) {
        playerAdErrorListener.invoke(e, video.videoUniId)
    }
}
