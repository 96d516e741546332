/*
 * Builds a system notification and an optional icon badge from a push payload carried as a JSON
 * string under the "notice" extra. onHandleWork runs on the JobIntentService worker thread, which
 * lets sendNotification download the thumbnail synchronously. sendNotification and
 * showNoticeBadgeIfNeeded each parse the same extras through getNotification, so a payload that
 * Notification.from rejects yields neither a notification nor a badge. Taps and dismissals go out
 * as broadcasts to NotificationActionReceiver, using the action names that
 * NotificationActionService dispatches on.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.badge.NoticeBadge
import jp.co.weltalin.gyao.foundation.JsonUtil
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.net.URL

class NotificationService : JobIntentService() {
    companion object {
        private const val JOB_ID = 1000

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, NotificationService::class.java, JOB_ID, intent)
        }
    }

    private fun isInteractive(): Boolean {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // isInteractive exists from API 20; older devices fall back to isScreenOn.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            pm.isInteractive
        } else {
            pm.isScreenOn
        }
    }

    override fun onHandleWork(intent: Intent) {
        // Work without extras produces nothing.
        intent.extras?.let {
            sendNotification(it)
            showNoticeBadgeIfNeeded(it)
        }
    }

    private fun sendNotification(extras: Bundle) {
        val n = getNotification(extras) ?: return

        // The link travels as the Intent data and the push id as a string extra. "repro" is copied
        // only when the payload has it.
        val actionIntent = Intent(this, NotificationActionReceiver::class.java).apply {
            data = Uri.parse(n.url)
            putExtra("id", n.pushItemId.toString())
            extras.getString("repro")?.let { putExtra("repro", it) }
            action = NotificationActionService.ACTION_NOTIF_TAP
        }
        // The request code is pushItemId. The tap and delete PendingIntents share it but differ by
        // action, so they stay distinct. FLAG_UPDATE_CURRENT refreshes the extras of an earlier
        // identical one.
        val pendingIntent = PendingIntent.getBroadcast(
                this, n.pushItemId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        val deleteIntent = Intent(this, NotificationActionReceiver::class.java).apply {
            putExtra("id", n.pushItemId.toString())
            action = NotificationActionService.ACTION_NOTIF_DELETE
        }
        val deletePendingIntent = PendingIntent.getBroadcast(
                this, n.pushItemId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        // On Android 8 and later the notification is posted to the channel with this id.
        val builder = NotificationCompat.Builder(this, "channel_default").apply {
            setSmallIcon(R.drawable.ic_stat_action_notification)
            setColor(ContextCompat.getColor(applicationContext, R.color.gyao_pink))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentTitle(n.title)
            setContentText(n.message)
            setAutoCancel(true)
            setContentIntent(pendingIntent)
            setDeleteIntent(deletePendingIntent)
        }

        val defaultLargeIconBitmap = BitmapFactory
                .decodeResource(resources, R.drawable.ic_play_circle_pink)
        // This is a blocking network fetch. It is null when the thumbnail URL is blank or the
        // download fails.
        val thumbBitmap = getBitmap(n.thumbnailUrl)
        thumbBitmap?.let {
            // From Android N the thumbnail itself is the collapsed large icon. Earlier versions
            // show the default play icon.
            builder.setLargeIcon(
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> it
                        else -> defaultLargeIconBitmap
                    }
            )
            // When expanded, the resized thumbnail fills the picture area and bigLargeIcon swaps
            // the icon back to the default.
            builder.setStyle(NotificationCompat.BigPictureStyle()
                    .bigPicture(resizeBitmapBigPictureStyle(it))
                    .setSummaryText(n.message).bigLargeIcon(defaultLargeIconBitmap))
        } ?: run {
            // Without a thumbnail, the expanded view shows the full message text instead of a
            // picture.
            builder.setLargeIcon(defaultLargeIconBitmap)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(n.message))
        }

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(n.itemId, builder.build())

        // The notification above was posted under itemId, so a later push with the same itemId
        // replaces it in the shade. Tracking, however, uses pushItemId.
        val tracker = GyaoApplication.appComponent(this).eventTracker()
        tracker.event("NotifDrw", mapOf("act" to "show", "id" to n.pushItemId.toString()))
    }

    private fun getBitmap(url: String?): Bitmap? {
        // Returns null for a null or blank url or on an IOException while opening or reading. The
        // stream is closed by use even when decoding fails.
        if (url.isNullOrBlank()) {
            return null
        }
        var bitmap: Bitmap? = null
        try {
            bitmap = (URL(url).content as InputStream).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
        }
        return bitmap
    }

    /**
     * Fits the image inside the big-picture box, keeping its aspect ratio, and centres it on the
     * other axis. For example, a 1000x1000 image in a 512x256 box gives wscale 0.512 and hscale
     * 0.256. The smaller scale, 0.256, wins, so the image is drawn at 256x256 shifted (512-256)/2
     * = 128 px right.
     */
    private fun resizeBitmapBigPictureStyle(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val wr = resources.getDimensionPixelSize(R.dimen.big_picture_width).toFloat()
        val hr = resources.getDimensionPixelSize(R.dimen.big_picture_height).toFloat()
        val wscale = wr / w
        val hscale = hr / h

        val matrix = Matrix()
        if (wscale > hscale) {
            val scale = hscale
            matrix.postScale(scale, scale)
            matrix.postTranslate((wr - w * scale) / 2, 0f)
        } else {
            val scale = wscale
            matrix.postScale(scale, scale)
            matrix.postTranslate(0f, (hr - h * scale) / 2)
        }

        // ARGB_8888 leaves the unfilled side bars transparent.
        val ret = Bitmap.createBitmap(wr.toInt(), hr.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(ret)
        // Filtering smooths the image while it is scaled down or up.
        val paint = Paint().apply { isFilterBitmap = true }
        canvas.drawBitmap(bitmap, matrix, paint)
        return ret
    }

    private fun showNoticeBadgeIfNeeded(extras: Bundle) {
        val notification = getNotification(extras) ?: return
        // Any positive badge value sets the icon count to exactly 1.
        if (notification.noticeBadge > 0) {
            NoticeBadge.setIconBadge(applicationContext, 1)
        }
    }

    private fun getNotification(extras: Bundle): Notification? {
        // get accepts any type, and toString below turns non-string values into text. A missing
        // notice is logged with the full extras for diagnosis.
        val noticeString = extras.get("notice")
        if (noticeString == null) {
            Timber.e(Exception("Notification notice is null."), extras.toString())
            return null
        }
        // Returns null when message or url is empty or priority is not positive.
        return Notification.from(JsonUtil.toJSONObject(noticeString.toString()))
    }
}
