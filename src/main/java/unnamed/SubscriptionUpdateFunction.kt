/*
 * An RxJava Function that ignores its input and sends a push subscribe or unsubscribe request for
 * the current user's topics. It returns whatever the push client call returns.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class SubscriptionUpdateFunction(
    private val targets: List<Subscription>,
    private val unsubscribe: Boolean,
    private val pushService: YjPushService,
    private val accessToken: String,
    private val currentUserId: String
) : Function<Any, Any> {
    override fun apply(subscriptions: Any): Any {
        // Keeps only targets owned by the current user and collapses duplicate topic values into
        // one set. If none match, an empty set is sent.
        val newTopics = targets
            .filter { it.userId == currentUserId }
            .map { it.topic.value }
            .toSet()

        return if (unsubscribe) {
            pushService.yjPush.guidUnsubscribe(
                accessToken,
                currentUserId,
                newTopics
            )
        } else {
            pushService.yjPush.guidSubscribe(
                accessToken,
                currentUserId,
                newTopics,
                false
            )
        }
    }
}
