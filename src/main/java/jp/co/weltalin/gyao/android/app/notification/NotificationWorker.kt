/*
 * Runs as a background WorkManager job that turns a Notification, passed as marshalled Parcel
 * bytes in the input data, into a posted system notification. Tapping it opens MainActivity with
 * the notification attached, and dismissing it broadcasts the notification to
 * NotificationActionReceiver. If a thumbnail URL is present, the image is downloaded on this
 * thread and letterboxed into a fixed-size picture; otherwise the message is shown as expandable
 * text. After posting, any tracking map is handed to NotificationConsumer with the Firebase
 * registration token, and the launcher badge may be set.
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
import android.os.Parcel
import android.os.Parcelable

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.io.InputStream
import java.net.URL

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.badge.NoticeBadge
import jp.co.weltalin.gyao.android.app.notification.extensions.registrationToken
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity
import jp.co.weltalin.gyao.android.core.domain.model.notification.Notification

import unnamed.NotificationConsumer
import unnamed.ThrowableLogConsumer

import timber.log.Timber

class NotificationWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context.applicationContext, workerParams) {
    companion object {
        const val ACTION_REMOTE_NOTIFICATION = "remote_notification"
    }

    override fun doWork(): Result {
        // Obtained outside the try so the finally block recycles it whether unmarshalling succeeds
        // or throws.
        val parcel = Parcel.obtain()

        // The notification is passed in the input data as a marshalled Parcel
        val notification = try {
            val bytes = inputData.getByteArray("notification")
            if (bytes == null) {
                null
            } else {
                parcel.unmarshall(bytes, 0, bytes.size)
                // Unmarshalling leaves the read position at the end, so without this rewind
                // createFromParcel would start reading past the data.
                parcel.setDataPosition(0)
                // The static CREATOR field is read by reflection, so get takes null as its
                // receiver.
                @Suppress("UNCHECKED_CAST")
                val creator = Notification::class.java.getField("CREATOR")
                    .get(null) as Parcelable.Creator<Notification>
                creator.createFromParcel(parcel)
            }
        } finally {
            parcel.recycle()
        } ?: run {
            // Reached when the byte array is absent or the creator returns null; Result.failure
            // ends this work without a retry.
            Timber.e(IllegalStateException("has no Notification Data"))
            return Result.failure()
        }

        // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // only there.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val upIntent = MainActivity.createIntent(context)
        upIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        upIntent.action = "action.notification.TAP"
        // PendingIntents match on action, data and component but not extras, so a later push with
        // the same pushItemId and url updates the extras of the existing PendingIntent through
        // FLAG_UPDATE_CURRENT.
        upIntent.data = Uri.parse(notification.url)
        upIntent.putExtra("notification", notification)
        val pendingIntent = PendingIntent.getActivity(
            context, notification.pushItemId, upIntent, flags
        )

        val deleteIntent = Intent(context, NotificationActionReceiver::class.java)
        deleteIntent.action = "action.notification.DELETE"
        deleteIntent.putExtra("notification", notification)
        val deletePendingIntent = PendingIntent.getBroadcast(
            context, notification.pushItemId, deleteIntent, flags
        )

        // On API 26 and above the notification appears only if a channel with this id is
        // registered.
        val builder = NotificationCompat.Builder(context, "channel_default")
        builder.setSmallIcon(R.drawable.ic_stat_action_notification)
        builder.setColor(ContextCompat.getColor(applicationContext, R.color.gyao_pink))
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentTitle(notification.title)
        builder.setContentText(notification.message)
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)
        builder.setDeleteIntent(deletePendingIntent)

        val userLargeIcon =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_gyao_logo)
        var bigPicture: Bitmap?
        val thumbnailUrl = notification.thumbnailUrl
        if (thumbnailUrl.isNullOrBlank()) {
            bigPicture = null
        } else {
            // The download runs synchronously on the worker thread; an IOException, or a stream
            // decodeStream cannot read, leaves bigPicture null, so the text style is used.
            bigPicture = try {
                (FirebasePerfUrlConnection.getContent(URL(thumbnailUrl)) as InputStream).use {
                    BitmapFactory.decodeStream(it)
                }
            } catch (e: IOException) {
                null
            }
        }
        if (bigPicture != null) {
            // Below Android N the logo stays the large icon even when a picture was downloaded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setLargeIcon(bigPicture)
            } else {
                builder.setLargeIcon(userLargeIcon)
            }

            val bigPictureStyle =
                NotificationCompat.BigPictureStyle()

            val origWidth = bigPicture.width
            val origHeight = bigPicture.height
            val dstWidth = context.resources.getDimensionPixelSize(R.dimen.big_picture_width)
            val dstHeight = context.resources.getDimensionPixelSize(R.dimen.big_picture_height)
            // The smaller scale fits the whole image inside the target, and the image is centred
            // on the other axis. For example, 400x200 into 300x300 gives scaleX 0.75 and scaleY
            // 1.5, so it is drawn at 300x150 and shifted down 75 pixels.
            val scaleX = dstWidth / origWidth.toFloat()
            val scaleY = dstHeight / origHeight.toFloat()
            val matrix = Matrix()
            if (scaleX > scaleY) {
                matrix.postScale(scaleY, scaleY)
                matrix.postTranslate((dstWidth - origWidth * scaleY) / 2, 0f)
            } else {
                matrix.postScale(scaleX, scaleX)
                matrix.postTranslate(0f, (dstHeight - origHeight * scaleX) / 2)
            }
            val canvasBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(canvasBitmap)
            val paint = Paint()
            paint.isFilterBitmap = true
            canvas.drawBitmap(bigPicture, matrix, paint)

            builder.setStyle(
                bigPictureStyle.bigPicture(canvasBitmap)
                    .setSummaryText(notification.message)
                    .bigLargeIcon(userLargeIcon)
            )
        } else {
            builder.setLargeIcon(userLargeIcon)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(notification.message))
        }

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Keyed by itemId, so a later push with the same itemId replaces this one, while the
        // pending intents are keyed by pushItemId.
        notificationManager.notify(notification.itemId, builder.build())

        val tracking: Map<String, String>? = notification.tracking
        if (tracking != null) {
            // Errors from getting the token go to NOTIFICATION_ERROR_HANDLER and do not fail the
            // work; the handle returned by subscribe is not kept.
            FirebaseMessaging.getInstance().registrationToken()
                .subscribe(
                    NotificationConsumer(this, tracking, notification, 0),
                    ThrowableLogConsumer.NOTIFICATION_ERROR_HANDLER
                )
        }

        if (notification.noticeBadge > 0) {
            // Any positive noticeBadge sets the badge to 1, so a noticeBadge of 5 still shows 1.
            NoticeBadge.setIconBadge(applicationContext, 1)
        }

        return Result.success()
    }
}
