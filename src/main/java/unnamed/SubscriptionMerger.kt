/*
 * Ignores the incoming set and returns a new list: subscribed followed by subscriptions.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

class SubscriptionMerger(
    val subscribed: List<Any?>,
    val subscriptions: List<Any?>
) : Function<Set<Any?>, List<Any?>> {
    override fun apply(subscriptionSet: Set<Any?>): List<Any?> =
        subscribed + subscriptions
}
