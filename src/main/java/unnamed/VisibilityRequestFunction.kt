package unnamed

import io.reactivex.rxjava3.functions.Function

/**
 * A touch that passed the visibility filter asks for the controls.
 */
object VisibilityRequestFunction : Function<Boolean, Boolean> {
    override fun apply(touched: Boolean): Boolean = true
}
