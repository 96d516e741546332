package unnamed

import io.reactivex.rxjava3.functions.Predicate

/**
 * Filters for streams of Boolean.
 */
object BooleanFilters {
    /**
     * Lets only true through.
     */
    @JvmField
    val isTrue = Predicate<Boolean> { it }
}
