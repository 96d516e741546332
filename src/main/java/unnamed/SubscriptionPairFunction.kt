/*
 * Ignores the incoming set and always returns a pair of the items and subscriptions lists it was
 * built with.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

internal class SubscriptionPairFunction(
        private val items: List<*>?,
        private val subscriptions: List<*>
) : Function<Set<*>, Pair<List<*>?, List<*>>> {
    override fun apply(t: Set<*>): Pair<List<*>?, List<*>> =
            Pair(items, subscriptions)
}
