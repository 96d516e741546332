/*
 * Builds the notification channels for API 26 and later: one default-importance channel whose
 * notifications appear on the lock screen with their content hidden.
 */
package jp.co.weltalin.gyao.android.app.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import kotlin.jvm.JvmStatic

class GyaoNotificationChannel {

    companion object {
        const val CHANNEL_DEFAULT = "channel_default"

        @TargetApi(Build.VERSION_CODES.O)
        @JvmStatic
        fun create() = listOf(
            NotificationChannel(CHANNEL_DEFAULT, "お知らせ", NotificationManager.IMPORTANCE_DEFAULT).apply {
                setLockscreenVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            }
        )

    }

}
