/*
 * Action strings that mark notification tap, delete and restart-delete intents.
 */
package jp.co.weltalin.gyao.android.app.notification

object IntentAction {
    const val TAP = "action.notification.TAP"
    const val DELETE = "action.notification.DELETE"
    const val DELETE_RESTART = "action.restart.notification.DELETE"
}
