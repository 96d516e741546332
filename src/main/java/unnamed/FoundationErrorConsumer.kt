package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayer

/**
 * The foundation's case of ErrorConsumer (kind 10), kept apart so that the player core compiles
 * without the app screens that the other cases name.
 */
class FoundationErrorConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // Each poll reads the receiver's position, which keeps the last known position for
            // the time after a disconnect.
            10 -> (target as CastPlayer).currentPosition()
        }
    }
}
