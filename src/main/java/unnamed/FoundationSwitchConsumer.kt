package unnamed

import android.view.View
import android.widget.TextView
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl

/**
 * The foundation's cases of SwitchConsumer (same kind numbers), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationSwitchConsumer(
    private val target: Any,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            4 -> {
                val textView = target as TextView
                val text = value as String
                textView.text = text
            }
            else -> {
                val control = target as MobilePlaybackControl
                val hidden = value as Boolean
                // Works as a toggle: a visible control view is hidden, and any other visibility
                // shows it.
                if (control.controlView.visibility == View.VISIBLE) {
                    control.hideControl()
                } else {
                    control.showControl()
                }
            }
        }
    }
}
