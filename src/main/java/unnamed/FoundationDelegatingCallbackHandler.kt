package unnamed

import jp.co.weltalin.gyao.foundation.player.PlayerController
import rx.functions.Action1

/**
 * The foundation's part of DelegatingCallbackHandler (its call), kept apart so that the player core
 * compiles without the app screens that the other parts name.
 */
class FoundationDelegatingCallbackHandler(val target: Any) : Action1<Any> {
    override fun call(t: Any) {
        (t as PlayerController).setPlaybackParameters(target as PlayerController.PlaybackParameters)
    }
}
