package unnamed

import android.view.View
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl

/**
 * The foundation's case of ActionConsumer (action 10), kept apart so that the player core compiles
 * without the app screens that the other cases name.
 */
class FoundationActionConsumer(private val target: Any, private val action: Int) : Consumer<Any> {
    override fun accept(any: Any) {
        when (action) {
            else -> {
                (any as View).startAnimation((target as MobilePlaybackControl).fadeAnimation)
                (target as MobilePlaybackControl).visibilitySubject.onNext(false)
            }
        }
    }
}
