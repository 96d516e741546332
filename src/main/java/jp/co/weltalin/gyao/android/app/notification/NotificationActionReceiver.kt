/*
 * Routes a notification action broadcast by its action string and extras. The two removal actions
 * whose required extra is present become WorkManager input data and run as a one-time
 * NotificationActionWorker request. Anything else, including a removal action that lacks its
 * extra, goes unchanged to NotificationActionService.enqueueWork.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import jp.co.weltalin.gyao.android.app.history.RestartNotification
import jp.co.weltalin.gyao.android.app.notification.extensions.putParcelable
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification

/**
 * Receives the taps and dismissals of the app's notifications. A dismissal that carries the pushed
 * Notification (NotificationWorker) or the restart video id (RestartNotification) goes to
 * NotificationActionWorker; every other action goes to NotificationActionService.
 */
class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action is ignored.
        val action = intent.action ?: return
        val notification: Notification? = intent.getParcelableExtra(ActionIntentKey.NOTIFICATION)
        val videoUniId = intent.getStringExtra(RestartNotification.RESTART_NOTIFICATION_VIDEO_UNI_ID)
        val data = when {
            action == IntentAction.DELETE && notification != null ->
                Data.Builder().putString("action", action).putParcelable(ActionIntentKey.NOTIFICATION, notification)
            // The video id is stored under video_uni_id, which is a different key from the intent
            // extra it came from.
            action == IntentAction.DELETE_RESTART && videoUniId != null ->
                Data.Builder().putString("action", action).putString("video_uni_id", videoUniId)
            else -> null
        }
        if (data == null) {
            NotificationActionService.enqueueWork(context, intent)
            return
        }
        // The work request carries the built data and runs once, through WorkManager instead of
        // inside this short-lived onReceive.
        val work = OneTimeWorkRequest.Builder(NotificationActionWorker::class.java)
            .setInputData(data.build())
            .build()
        WorkManager.getInstance(context).enqueue(work)
    }
}
