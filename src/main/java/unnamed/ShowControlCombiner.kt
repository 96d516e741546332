package unnamed

import io.reactivex.rxjava3.functions.BiFunction

/**
 * A control request is let through only while the player lets the controls hide (it is playing);
 * otherwise the controls stay shown.
 */
object ShowControlCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(request: Boolean, hideable: Boolean): Boolean = request && hideable
}
