/*
 * Decides whether push notifications can be used and whether the OS currently lets the app show
 * them. isOsSettingPermitted returns false on devices whose manufacturer is "Amazon". Otherwise it
 * requires app-wide notifications to be enabled and, on API 26 and above, requires the
 * "channel_default" channel's importance not to be NONE.
 */
package jp.co.weltalin.gyao.android.app.functionality

import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationManagerCompat

object Push {

    fun available(): Boolean = Build.MANUFACTURER != "Amazon"

    fun isOsSettingPermitted(context: Context): Boolean {
        if (!available()) {
            // Amazon端末ではOS側の通知設定がオフと同じ扱いにする
            return false
        }
        val managerCompat = NotificationManagerCompat.from(context)
        val appNotificationSettings = managerCompat.areNotificationsEnabled()
        // Below API 26 there are no notification channels, so the app-wide setting alone decides
        // the result.
        val channelNotificationSettings = if (Build.VERSION.SDK_INT >= 26) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            // アプリの通知が有効な場合のみチャンネルの重要度を確認する
            appNotificationSettings &&
                notificationManager!!.getNotificationChannel(
                    "channel_default"
                ).importance != NotificationManagerCompat.IMPORTANCE_NONE
        } else {
            appNotificationSettings
        }
        return appNotificationSettings && channelNotificationSettings
    }
}
