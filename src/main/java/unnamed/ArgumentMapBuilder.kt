package unnamed

import io.reactivex.rxjava3.functions.Predicate

/**
 * Visibility requests of the playback controls.
 */
object ArgumentMapBuilder {
    /**
     * Passes the start of a touch (true) and drops its end.
     */
    @JvmField
    val VISIBILITY_FILTER = Predicate<Boolean> { it }
}
