package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.provider.BasePlayerProvider

/**
 * The foundation's cases of AdLoadingStarter (same kind numbers), kept apart so that the player
 * core compiles without the app screens that the other cases name.
 */
class FoundationAdLoadingStarter(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The display timeout ran out while playing untouched.
            9 -> (target as MobilePlaybackControl).hideControl()
            // The status of the ads reaches the provider's ad state listener, if one is set.
            10 -> (target as BasePlayerProvider).adStateChangeListener?.onStateChange(value as Player.Status)
        }
    }
}
