package unnamed

import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerView
import rx.functions.Action1

/**
 * The foundation's part of ViewCallbackDispatcher (its call), kept apart so that the player core
 * compiles without the app screens that the other parts name.
 */
class FoundationViewCallbackDispatcher(private val target: Any, private val id: Int) : Action1<Any?> {
    override fun call(t: Any?) {
        val controller: AdInsertionPlayerController = target as AdInsertionPlayerController
        val main = t as PlayerView?
        controller.setMainPlayerView(main!!)
    }
}
