package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * A click of the player view's forward button hands in the latest player, which skips ahead.
 * Anything else, such as the error of the coming-soon type load that doOnError has already
 * reported, is ignored.
 */
class ForwardSeekConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        if (value is Player) {
            value.skip(MILLISECONDS_AT_FORWARD)
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ForwardSeekConsumer()

        private const val MILLISECONDS_AT_FORWARD = 10000
    }
}
