package unnamed

import jp.co.weltalin.gyao.foundation.player.PlayerView
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import rx.functions.Action1

/**
 * The foundation's part of ClickDispatcher (its call), kept apart so that the player core compiles
 * without the app screens that the other parts name.
 */
class FoundationClickDispatcher(private val target: Any) : Action1<Any?> {
    override fun call(t: Any?) {
        (target as SimplePlayerController).setPlayerView((t as PlayerView))
    }
}
