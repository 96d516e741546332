/*
 * Handles taps and dismissals of notifications as queued background work. enqueueWork hands an
 * Intent to the job queue under a fixed job id, and onHandleWork dispatches on the Intent's action
 * to one of four handlers. The two tap handlers bring MainActivity forward and log an open event,
 * while the two delete handlers only log. Plain push notifications report under NotifDrw with the
 * push id, and restart notifications report under NotifRply with no id.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.JobIntentService
import com.smrtbeat.SmartBeat
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

class NotificationActionService : JobIntentService() {
    companion object {
        const val ACTION_NOTIF_TAP = "action.notification.TAP"
        const val ACTION_RESTART_NOTIF_TAP = "action.restart.notification.TAP"
        const val ACTION_RESTART_NOTIF_DELETE = "action.restart.notification.DELETE"

        const val ACTION_NOTIF_DELETE = "action.notification.DELETE"

        /**
         * Differs from NotificationService's job id 1000 so the two queued services never share an
         * id.
         */
        private const val JOB_ID = 1001

        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, NotificationActionService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Intents without an action are dropped, and actions matching no branch below do nothing.
        val action = intent.action ?: return

        // A missing id is tracked as an empty string rather than skipping the event.
        val id = intent.getStringExtra("id") ?: ""
        val tracker = GyaoApplication.appComponent(this).eventTracker()

        when (action) {
            ACTION_NOTIF_TAP -> handleActionTap(intent.data, id, tracker)
            ACTION_NOTIF_DELETE -> handleActionDelete(id, tracker)
            ACTION_RESTART_NOTIF_TAP -> handleRestartActionTap(tracker, intent)
            ACTION_RESTART_NOTIF_DELETE -> handleRestartActionDelete(tracker)
        }
    }

    private fun handleActionTap(url: Uri?, id: String, tracker: EventTracker) {
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP with
        // SINGLE_TOP reuses an existing MainActivity on top of the stack instead of stacking a
        // second one.
        val mintent = MainActivity.createIntent(this).apply {
            // The notification's link URI, possibly null, becomes the activity's data.
            data = url
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        SmartBeat.leaveBreadcrumbs("push")
        SmartBeat.log("push: $url")
        tracker.event("NotifDrw", mapOf("act" to "open", "id" to id))
        startActivity(mintent)
    }

    private fun handleActionDelete(id: String, tracker: EventTracker) {
        tracker.event("NotifDrw", mapOf("act" to "delete", "id" to id))
    }

    private fun handleRestartActionTap(tracker: EventTracker, intent: Intent) {
        val videoUniId = intent.getStringExtra("restart_notification_video_uni_id")
        // A missing elapsed time becomes 0, and a missing video id is forwarded as null.
        val elapsedSeconds = intent.getIntExtra("restart_notification_elapsed_sec", 0)
        val mintent = MainActivity.createIntent(this).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("restart_notification", true)
            putExtra("restart_notification_video_uni_id", videoUniId)
            putExtra("restart_notification_elapsed_sec", elapsedSeconds)
        }
        tracker.event("NotifRply", mapOf("act" to "open"))
        startActivity(mintent)
    }

    private fun handleRestartActionDelete(tracker: EventTracker) {
        tracker.event("NotifRply", mapOf("act" to "delete"))
    }
}
