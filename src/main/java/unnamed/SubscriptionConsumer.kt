/*
 * Applies a fetched subscription list to the push service: every EiSubscription is stored, then
 * the user's latest continue-topic entry sets the continue flag.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class SubscriptionConsumer(val owner: Any, val extra: Any?, val kind: Int) : Consumer<Any> {

    override fun accept(any: Any) {
        // Any kind other than 0 ignores the value.
        when (kind) {
            0 -> {
                val service = owner as YjPushService
                val userId = extra as String?
                val subscriptions = any as List<Subscription>
                // Entries of other subscription types are dropped before storing.
                service.updateSubscriptions(subscriptions.filterIsInstance<Subscription.EiSubscription>())
                // The most recent "continue" subscription of this user decides the state
                val continueSubscription = subscriptions.lastOrNull {
                    // lastOrNull scans from the end, so list order decides which of several
                    // matches wins.
                    it is Subscription.EiSubscription && it.userId == userId && it.topic == Topic.CONTINUE
                }
                // If nothing matches, as when userId is null and no entry has a null userId, the
                // flag is left as it was.
                if (continueSubscription != null) {
                    service.updateContinueSubscribed(continueSubscription.isSubscribed)
                }
            }
        }
    }
}
