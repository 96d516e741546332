package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.player.MainPlayerView

/**
 * Binds the provider's views to each controller it hands out; the ad view only when there is one.
 */
class PlayerViewBinder(
    private val mainPlayerView: MainPlayerView,
    private val adPlayerView: AdPlayerView?
) : Consumer<AdInsertionPlayerController> {
    override fun accept(controller: AdInsertionPlayerController) {
        controller.setMainPlayerView(mainPlayerView)
        adPlayerView?.let { controller.setAdPlayerView(it) }
    }
}
