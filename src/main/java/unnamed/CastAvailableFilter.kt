package unnamed

import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets through only the emissions that say a Cast device is available.
 */
class CastAvailableFilter : Predicate<Boolean> {
    override fun test(available: Boolean): Boolean = available
}
