/*
 * Adapts an RxJava consumer of player errors to a three-argument listener. It adds the video's
 * videoUniId and the facade's content type, read when each error arrives.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.view.PlayerViewFacade
import jp.co.weltalin.gyao.foundation.player.Player.PlayerException

class PlayerErrorConsumer2(private val playerErrorListener: (PlayerException, String?, Any?) -> Unit,
                           private val video: PlayerVideo,
                           private val viewFacade: PlayerViewFacade) : Consumer<PlayerException> {
    override fun accept(it: PlayerException?) {
        // A null error throws here before the listener is called.
        playerErrorListener(it!!, video.videoUniId, viewFacade.currentContentType)
    }
}
