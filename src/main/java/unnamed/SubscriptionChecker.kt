/*
 * When a value arrives, saves a restart notification state of true if any subscription matches the
 * given user id with the CONTINUE topic. The incoming value must be a Set, or the cast throws.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class SubscriptionChecker(

    private val subscriptions: List<Subscription>,

    private val eiCookie: String,

    private val service: YjPushService

) : Consumer<Any> {

    override fun accept(it: Any) {

        it as Set<*>

        subscriptions.lastOrNull { s ->

            s.userId == eiCookie && s.topic == Topic.CONTINUE
        }?.let { service.saveRestartNotificationState(true) }
    }
}
