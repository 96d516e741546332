/*
 * Holds the key string for the notification entry in work data.
 */
package jp.co.weltalin.gyao.android.app.notification

object WorkDataKey {
    const val NOTIFICATION = "notification"
}
