/*
 * Shows or cancels a single notification that offers to resume the video recorded by
 * RestartHistoryStore. The stored history is read once, when the object is built, so a save made
 * afterwards is not seen by the same instance. sendRestartNotification returns early if the
 * history is absent, has an empty id, or the user preference is off. Otherwise it builds a tap
 * intent to MainActivity and a dismiss broadcast, posts the notification, and logs a show event.
 */
package jp.co.weltalin.gyao.android.app.history

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.notification.NotificationActionReceiver
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

/**
 * 保存された前回の再生位置をPreferenceから読み出して、プッシュ通知を表示します。
 */
class RestartNotification(
        private val context: Context
) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val restartHistory: RestartHistory? = RestartHistoryStore(context).getRestartHistory()

    /**
     * This uses the same fixed id as sendRestartNotification, so it removes the notification
     * posted there.
     */
    fun cancelRestartNotification() {
        notificationManager.cancel(RESTART_NOTIFICATION_ID)
    }

    /**
     * 通知エリアにプッシュ通知を表示します。
     * 再生履歴がない場合や、通知が無効に設定されている場合は何もしません。
     */
    fun sendRestartNotification() {
        if (restartHistory == null || restartHistory.videoUniId.value().isEmpty()) {
            return
        }
        // The preference defaults to true, so the notification is shown until the user turns it
        // off.
        if (!preferences.getBoolean(KEY_RESTART_NOTIFICATION_IS_ACTIVE, true)) {
            return
        }
        val pendingIntentFlagCompat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }
        val contentIntent = MainActivity.createIntent(context).run {
            // CLEAR_TOP with SINGLE_TOP hands the extras to an existing MainActivity rather than
            // stacking a new one. NEW_TASK lets the activity start from a notification, outside
            // any activity context.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(RESTART_NOTIFICATION, true)
            putExtra(RESTART_NOTIFICATION_VIDEO_UNI_ID, restartHistory.videoUniId.value())
            putExtra(RESTART_NOTIFICATION_ELAPSED_SEC, restartHistory.elapsedSec)

            // Request code 0 with FLAG_UPDATE_CURRENT means each send replaces the extras of the
            // earlier pending intent rather than creating another one.
            PendingIntent.getActivity(
                context,
                0,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        pendingIntentFlagCompat // S(12) 以降は FLAG_IMMUTABLE を付ける
            )
        }

        val deleteIntent = Intent(context, NotificationActionReceiver::class.java).run {
            // The receiver gets the video id when the user swipes the notification away.
            action = "action.restart.notification.DELETE"
            putExtra(RESTART_NOTIFICATION_VIDEO_UNI_ID, restartHistory.videoUniId.value())
            PendingIntent.getBroadcast(
                context,
                0,
                this,
                PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlagCompat
            )
        }

        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_gyao_logo)

        val restartNotification = NotificationCompat.Builder(context, "channel_default").apply {
            setSmallIcon(R.drawable.ic_stat_action_notification)
            setLargeIcon(largeIcon)
            color = ContextCompat.getColor(context, R.color.gyao_pink)
            priority = NotificationCompat.PRIORITY_HIGH
            setContentTitle(restartHistory.title)
            setContentText(context.getText(R.string.restart_push_text))
            setAutoCancel(true)
            setContentIntent(contentIntent)
            setDeleteIntent(deleteIntent)
        }.build()
        // Reusing RESTART_NOTIFICATION_ID replaces any resume notification already shown.
        notificationManager.notify(RESTART_NOTIFICATION_ID, restartNotification)
        // The show event is tracked only after notify, so sends that returned early are not
        // counted.
        val component = GyaoApplication.appComponent(context)
        component.eventTracker().event(
            "PushRes",
            mapOf(
                "act" to "show",
                "id" to restartHistory.videoUniId.value()
            )
        )
    }

    companion object {
        const val RESTART_NOTIFICATION_ID = 0
        const val RESTART_NOTIFICATION = "restart_notification"
        const val RESTART_NOTIFICATION_VIDEO_UNI_ID = "restart_notification_video_uni_id"
        const val RESTART_NOTIFICATION_ELAPSED_SEC = "restart_notification_elapsed_sec"
        const val KEY_RESTART_NOTIFICATION_IS_ACTIVE = "restart_notification_is_active"
    }
}
