/*
 * Handles notification delete actions in the background by reading an action string from the work
 * input and reporting a tracking event.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.notification.extensions.getParcelable
import jp.co.weltalin.gyao.android.app.notification.extensions.registrationToken
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification
import unnamed.ErrorConsumer3
import unnamed.PushDeleteConsumer

internal class NotificationActionWorker(private val context: Context, workerParams: WorkerParameters) : Worker(context.applicationContext, workerParams) {
    override fun doWork(): Result {
        // A missing action fails the work, while unknown actions fall through and still succeed.
        val action = inputData.getString("action") ?: return Result.failure()

        val eventTracker = GyaoApplication.appComponent(context).eventTracker()
        when (action) {
            IntentAction.DELETE -> {
                // For DELETE, the enqueuer must include the notification, or the worker throws
                // here.
                val notification = inputData.getParcelable<Notification>(ActionIntentKey.NOTIFICATION)!!
                // Notifications without tracking data send nothing; otherwise the registration
                // token is fetched and PushDeleteConsumer reports the delete.
                notification.tracking?.let {
                    FirebaseMessaging.getInstance().registrationToken()
                        .subscribe(PushDeleteConsumer(eventTracker, it, notification), ErrorConsumer3.INSTANCE)
                }
            }
            IntentAction.DELETE_RESTART -> {
                val guid = inputData.getString("video_uni_id")!!
                // Restart deletions are logged as a PushRes event keyed by the video id, which
                // must be present.
                eventTracker.event("PushRes", mapOf("act" to "delete", "id" to guid))
            }
        }
        return Result.success()
    }
}
