package unnamed

import android.widget.ProgressBar
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.provider.BasePlayerProvider
import jp.co.weltalin.gyao.foundation.provider.OnStateChangeListener

/**
 * The foundation's cases of EventConsumer3 (same kind numbers), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationEventConsumer3(val target: Any?, val kind: Int) : Consumer<Any> {
    override fun accept(p0: Any) {
        when (this.kind) {
            11 -> {
                (this.target as ProgressBar).max = p0 as Int
            }

            else -> {
                val p = this.target as BasePlayerProvider
                val status = p0 as Player.Status
                // When no listener is set, the status change is dropped.
                val listener: OnStateChangeListener? = p.stateChangeListener
                listener?.onStateChange(status)
            }
        }
    }
}
