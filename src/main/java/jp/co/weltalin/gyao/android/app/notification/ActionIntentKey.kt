/*
 * Key under which a Notification travels in WorkManager input data.
 */
package jp.co.weltalin.gyao.android.app.notification

object ActionIntentKey {
    const val NOTIFICATION = "notification"
}
