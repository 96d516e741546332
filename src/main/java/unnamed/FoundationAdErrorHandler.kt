package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.provider.BasePlayerProvider

/**
 * The foundation's case of AdErrorHandler (kind 10), kept apart so that the player core compiles
 * without the app screens that the other cases name.
 */
class FoundationAdErrorHandler(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // A player error reaches the provider's error listener, if one is set.
            10 -> (target as BasePlayerProvider).errorListener?.onError(value as Player.PlayerException)
        }
    }
}
