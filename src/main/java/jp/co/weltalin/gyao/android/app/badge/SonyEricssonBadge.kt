/*
 * Broadcasts a badge update for one component. It carries the count as a string, a visibility
 * flag, and the component's package and class names under fixed extra keys.
 */
package jp.co.weltalin.gyao.android.app.badge

import android.content.ComponentName
import android.content.Context
import android.content.Intent

internal object SonyEricssonBadge {
    internal fun show(context: Context, componentName: ComponentName, count: Int) {
        // The visibility flag is true only for a positive count, so 0 (as sent by clearIconBadge)
        // or any negative count gives false while the count string is still sent.
        val intent: Intent = Intent(SonyEricssonBadge.ACTION_UPDATE_BADGE)
            .putExtra(SonyEricssonBadge.EXTRA_MESSAGE, count.toString())
            .putExtra(SonyEricssonBadge.EXTRA_MESSAGE_VISIBLE, count > 0)
            .putExtra(SonyEricssonBadge.EXTRA_PACKAGENAME, componentName.packageName)
            .putExtra(SonyEricssonBadge.EXTRA_ACTIVITY, componentName.className)
        context.sendBroadcast(intent)
    }

    private const val ACTION_UPDATE_BADGE = "com.sonyericsson.home.action.UPDATE_BADGE"
    private const val EXTRA_MESSAGE = "com.sonyericsson.home.intent.extra.badge.MESSAGE"
    private const val EXTRA_MESSAGE_VISIBLE = "com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE"
    private const val EXTRA_PACKAGENAME = "com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME"
    private const val EXTRA_ACTIVITY = "com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME"
}
