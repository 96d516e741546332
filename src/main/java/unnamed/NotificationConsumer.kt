/*
 * Consumer with two uses chosen by kind. Kind 0 logs a push_recv event through the app's event
 * tracker, merging the given parameters with ones built from the notification's scenario and the
 * incoming string. Any other kind takes the incoming value as a set of topics and, for a matching
 * user's CONTINUE subscription, turns the restart notification state off.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.notification.NotificationWorker
import jp.co.weltalin.gyao.android.app.notification.Subscription
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.notification.YjPushService
import jp.co.weltalin.gyao.android.app.notification.pushEventLogParams
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification

class NotificationConsumer(
    val receiver: Any,
    val argument: Any,
    val extra: Any,
    val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val worker = receiver as NotificationWorker
                val params = argument as Map<String, String>
                val notification = extra as Notification
                val tracker = GyaoApplication.appComponent(worker.context).eventTracker()
                // With map plus, keys from the scenario parameters override equal keys in params.
                tracker.event("push_recv", (params + pushEventLogParams(notification.scenario, (t as String))))
            }
            else -> {
                val notificationState = receiver as List<Subscription>
                val userId = argument as String
                val pushService = extra as YjPushService
                val topics = t as Set<Topic>
                // Scans subscriptions from the end. The first CONTINUE subscription for this user
                // clears the restart state, when CONTINUE is among the topics just turned off, and
                // stops the loop.
                val iterator = notificationState.listIterator(notificationState.size)
                // If CONTINUE is not in topics, nothing matches, the whole list is scanned and no
                // state is saved; an empty list ends the loop at once.
                while (iterator.hasPrevious()) {
                    val subscription = iterator.previous()
                    if (subscription.userId == userId && subscription.topic == Topic.CONTINUE && Topic.CONTINUE in topics) {
                        pushService.saveRestartNotificationState(false)
                        break
                    }
                }
            }
        }
    }
}
