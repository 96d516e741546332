/*
 * On each emission, records that restart notifications are on if any subscription belongs to the
 * given user under the CONTINUE topic.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService

class ContinueSubscriptionChecker(
    private val subscriptions: List<Subscription>,
    private val userId: String,
    private val service: YjPushService
) : Consumer<Any> {
    override fun accept(p1: Any) {
        // The cast only checks that the input is a Set. The value is not used after that.
        p1 as Set<String>
        subscriptions.findLast {
            it.userId == userId && it.topic == Topic.CONTINUE
        }?.let {
            service.saveRestartNotificationState(true)
        }
    }
}
