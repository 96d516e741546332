package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * A click of the player view's rewind button hands in the latest player (PlayerSelector passes
 * it on untyped), which skips back.
 */
class RewindSeekConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        if (value is Player) {
            value.skip(-MILLISECONDS_AT_REWIND)
        }
    }

    companion object {
        private const val MILLISECONDS_AT_REWIND = 10000
    }
}
