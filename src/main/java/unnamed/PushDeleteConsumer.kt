/*
 * Logs a push_delete event for each emitted string, sending the fixed tracking map together with
 * push log parameters built from the notification's scenario and that string.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

import jp.co.weltalin.gyao.android.app.notification.pushEventLogParams
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification

class PushDeleteConsumer(
    val tracker: EventTracker,
    val tracking: Map<String, String>,
    val notification: Notification
) : Consumer<String> {
    override fun accept(t: String) {
        tracker.event(
            "push_delete",
            tracking + pushEventLogParams(
                notification.scenario,
                t
            )
        )
    }
}
