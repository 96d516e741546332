package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.cast.player.CastablePlayerController
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl
import jp.co.weltalin.gyao.foundation.player.Player

/**
 * The foundation's cases of EventConsumer (same type numbers), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationEventConsumer(
    private val target: Any?,
    private val type: Int,
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (type) {
            10 -> (target as CastablePlayerController).errorSubject.onNext(Player.PlayerException(o as Throwable, null))
            else -> (target as MobilePlaybackControl).manualVisibility.onNext(o as Boolean)
        }
    }
}
