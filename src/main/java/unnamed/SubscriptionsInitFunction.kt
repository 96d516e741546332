/*
 * Maps subscription metadata to an Rx stream that subscribes the subscriptions prepared for
 * initializing to the topic. Each result is then mapped together with the original metadata and
 * the prepared list.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class SubscriptionsInitFunction(
    private val topic: String, private val service: YjPushService
) : Function<List<@JvmSuppressWildcards Subscription>, Any?> {
    override fun apply(metas: List<Subscription>): Any {
        val subscriptions = YjPushService.subscriptionsForInitializing(metas, topic)
        return service.subscribeEi(subscriptions, topic).map(SubscriptionPairFunction(metas, subscriptions))
    }
}
