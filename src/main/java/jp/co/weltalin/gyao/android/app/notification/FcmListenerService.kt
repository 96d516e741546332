/*
 * Receives FCM push messages and skips any message whose title, url and message hash to the same
 * value as the previous one. Other messages are handed to NotificationWorker through WorkManager,
 * with the parsed Notification as input data. The last hash is kept in private shared preferences,
 * so the duplicate check survives service restarts. New registration tokens go to the notification
 * register and to the push token setter.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.security.MessageDigest
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.notification.extensions.putParcelable
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification
import timber.log.Timber

class FcmListenerService : FirebaseMessagingService() {
    /**
     * Lazy, so the preferences are opened only once the service has an application context.
     */
    private val preferences = lazy {
        applicationContext.getSharedPreferences(applicationContext.packageName, Context.MODE_PRIVATE)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val prevFcmMessageHash = preferences.value.getString("fcm_listener_prev_fcm_message_hash", null)
        val hash = messageHash(
            message.data["title"] ?: "",
            message.data["url"] ?: "",
            message.data["message"] ?: "")
        // Only the immediately previous message is compared, so a repeat that arrives after a
        // different message passes.
        if (prevFcmMessageHash == hash) {
            Timber.e(IllegalStateException("Same fcm message received."))
            return
        }
        val notification = Notification.from(message.data)
        if (notification == null) {
            Timber.e(IllegalStateException("Received fcm message data is empty."))
            return
        }
        val work = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInputData(Data.Builder().putParcelable(ActionIntentKey.NOTIFICATION, notification).build())
            .build()
        WorkManager.getInstance(this).enqueue(work)
        // The hash is stored only after enqueueing, so messages rejected above never replace the
        // stored hash.
        preferences.value.edit()
            .putString(
                "fcm_listener_prev_fcm_message_hash",
                messageHash(
                    message.data["title"] ?: "",
                    message.data["url"] ?: "",
                    message.data["message"] ?: ""))
            .apply()
     }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        GyaoApplication.appComponent(this).notificationRegister().onNewToken(token)
        GyaoApplication.appComponent(this).gyaoAdjust().setPushToken(token, applicationContext)
    }

    companion object {
        @VisibleForTesting
        fun messageHash(title: String, url: String, message: String): String {
            // Fields are joined without a separator, so title "ab" with url "c" hashes the same as
            // title "a" with url "bc".
            return MessageDigest.getInstance("SHA-256").digest((title + url + message).toByteArray())
                .joinToString(separator = "") { "%02x".format(it) }
        }
    }
}
