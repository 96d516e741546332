package unnamed

import jp.co.weltalin.gyao.foundation.player.AdBasePlayerView
import jp.co.weltalin.gyao.foundation.player.AdInsertionPlayerController
import rx.functions.Action1

/**
 * The foundation's part of MultiListener (its call), kept apart so that the player core compiles
 * without the app screens that the other parts name.
 */
class FoundationMultiListener(val owner: Any) : Action1<Any?> {
    override fun call(t: Any?) {
        (owner as AdInsertionPlayerController).setAdPlayerView(t as AdBasePlayerView)
    }
}
