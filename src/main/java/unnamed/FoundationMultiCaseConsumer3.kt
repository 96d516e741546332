package unnamed

import android.animation.ObjectAnimator
import io.reactivex.rxjava3.functions.Consumer

/**
 * The foundation's case of MultiCaseConsumer3 (kind 8), kept apart so that the player core
 * compiles without the app screens that the other cases name.
 */
class FoundationMultiCaseConsumer3(private val target: Any, private val kind: Int) : Consumer<Any> {
    override fun accept(item: Any) {
        when (kind) {
            8 -> with(target as ObjectAnimator) {
                // With a single value, the animator runs from the property's current value to
                // item. For example, 5 to 20 when item is 20.
                setIntValues(item as Int)
                start()
            }
        }
    }
}
