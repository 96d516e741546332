/*
 * Ignores its input and calls the push API's guidSubscribe with the access token, the current
 * user, that user's topic values and true, then returns the call's result.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class SubscriptionTopicMapper(
    private val subscriptions: List<Subscription>,
    private val service: YjPushService,
    private val accessToken: String,
    private val currentUserId: String
) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        return with(service) {
            pushApi.guidSubscribe(
                accessToken,
                currentUserId,
                subscriptions
                    .filter { subscription -> subscription.userId == currentUserId }
                    .map { subscription -> subscription.topic.value }
                    .toSet(),
                true
            )
        }
    }
}
