package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment

/**
 * kind 4: the cast availability of the player screen, handed to its menu state.
 */
class MultiActionConsumer2(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            4 -> (target as GyaoPlayerFragment).menuItemsStatus.castAvailable = value as Boolean
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
