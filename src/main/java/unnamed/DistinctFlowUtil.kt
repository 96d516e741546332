/*
 * Wraps flows in DistinctFlowImpl to drop consecutive duplicates, but returns a flow unchanged
 * when it already filters with the same selector and comparator, so no second wrapper is added.
 */
package unnamed

import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow

object DistinctFlowUtil {
    /**
     * Shared singleton default, so repeated calls that pass it pass the identity test in
     * distinctFlow.
     */
    @JvmField
    val identityKeySelector: (Any?) -> Any? = IdentityFunction

    @JvmField
    val areEqualComparator: (Any?, Any?) -> Boolean = AreEqualFunction

    /** Reuses [flow] when it is already distinct with the same selector and comparator. */
    @JvmStatic
    fun <T> distinctFlow(
        flow: Flow<T>,
        keySelector: (T) -> Any?,
        areEquivalent: (Any?, Any?) -> Boolean
    ): Flow<T> {
        // Uses reference identity (===), so an equivalent but separate lambda instance still gets
        // wrapped again.
        if (flow is DistinctFlowImpl<*> && flow.keySelector === keySelector && flow.areEquivalent === areEquivalent) {
            return flow
        }
        return DistinctFlowImpl(flow, keySelector, areEquivalent)
    }

    object AreEqualFunction : (Any?, Any?) -> Boolean {
        override operator fun invoke(p1: Any?, p2: Any?): Boolean = p1 == p2

    }

    object IdentityFunction : (Any?) -> Any? {
        override operator fun invoke(p1: Any?) = p1
    }

}
