/*
 * Subscribes the user to the topics of their own subscriptions and ignores the incoming set.
 */
package unnamed

import io.reactivex.rxjava3.functions.Function

import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class TopicSubscribeMapper(
    val subscriptions: List<Subscription>,
    val service: YjPushService,
    val userId: String
) : Function<Set<*>, Any> {

    override fun apply(it: Set<*>): Any {
        val userSubscriptions = subscriptions.filter { it.userId == userId }
        // The set drops duplicate topics, and an empty result still goes to eiSubscribe.
        val topics = userSubscriptions.map { it.topic.value }.toSet()
        return service.yjPush.eiSubscribe(userId, topics, false)
    }
}
