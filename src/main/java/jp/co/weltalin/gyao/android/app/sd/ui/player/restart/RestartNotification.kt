/*
 * Posts or cancels a restart notification built from the stored restart history. The history is
 * read once, when the object is built, so a later write through RestartHistoryStore is not seen by
 * this instance. Tapping the notification sends a broadcast to NotificationActionReceiver with the
 * video id and elapsed seconds. Dismissing it sends a separate delete broadcast. Every post uses
 * id 0, so a new notification replaces the previous one.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.restart

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.notification.NotificationActionReceiver

class RestartNotification(private val context: Context) {

    private val restartHistory = RestartHistoryStore(context).restartHistory
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun sendRestartNotification() {
        // Nothing is posted when there is no history or its id string is empty.
        restartHistory?.run {
            if (videoUniId.value().isEmpty()) {
                return
            }

            val intent = Intent(context, NotificationActionReceiver::class.java).apply {
                action = "action.restart.notification.TAP"
                putExtra(RESTART_NOTIFICATION_VIDEO_UNI_ID, videoUniId.value())
                putExtra(RESTART_NOTIFICATION_ELAPSED_SEC, elapsedSec)
            }
            // Both pending intents use request code 0, but their actions differ, so they stay
            // distinct. FLAG_UPDATE_CURRENT replaces the extras of an existing tap intent with the
            // latest id and seconds.
            val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            val deleteIntent = Intent(context, NotificationActionReceiver::class.java).apply {
                action = "action.restart.notification.DELETE"
            }
            val deletePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_play_circle_pink)

            // On Android 8 and later, the notification shows only if a channel with this id has
            // been created.
            val builder = NotificationCompat.Builder(context, "channel_default").apply {
                setSmallIcon(R.drawable.ic_stat_action_notification)
                setLargeIcon(largeIcon)
                setColor(ContextCompat.getColor(context, R.color.gyao_pink))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentTitle(title)
                setContentText(context.getText(R.string.restart_push_text))
                // The notification is removed when tapped, which fires the content intent rather
                // than the delete intent.
                setAutoCancel(true)
                setContentIntent(pendingIntent)
                setDeleteIntent(deletePendingIntent)
            }

            notificationManager.notify(RESTART_NOTIFICATION_ID, builder.build())
            // The show event is logged only on the path that reaches notify, so a missing or empty
            // history records nothing.
            GyaoApplication.appComponent(context).eventTracker().event("NotifRply", mapOf("act" to "show"))
        }
    }

    /**
     * Cancels by the shared id whether or not any history exists.
     */
    fun cancelRestartNotification() {
        notificationManager.cancel(RESTART_NOTIFICATION_ID)
    }

    companion object {
        const val RESTART_NOTIFICATION_ID = 0
        const val RESTART_NOTIFICATION = "restart_notification"
        const val RESTART_NOTIFICATION_VIDEO_UNI_ID = "${RESTART_NOTIFICATION}_video_uni_id"
        const val RESTART_NOTIFICATION_ELAPSED_SEC = "${RESTART_NOTIFICATION}_elapsed_sec"
    }
}
