package unnamed

import jp.co.weltalin.gyao.foundation.cast.player.CastPlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerView
import rx.functions.Action1

/**
 * Hands the cast player view to a new cast controller.
 */
class CastPlayerAttacher(private val controller: CastPlayerController) : Action1<PlayerView> {
    override fun call(view: PlayerView) {
        controller.setPlayerView(view)
    }
}
