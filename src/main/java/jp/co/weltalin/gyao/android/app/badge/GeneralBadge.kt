/*
 * Broadcasts a badge count that names this app's package and its launcher activity. It gives up
 * without sending when the package manager, package name or launcher activity is unavailable.
 */
package jp.co.weltalin.gyao.android.app.badge

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

internal object GeneralBadge {
    internal fun show(
        context: Context,
        badgeCount: Int
    ) {
        val packageManager = context.packageManager ?: return
        val packageName = context.packageName ?: return
        if (packageName.isEmpty()) {
            return
        }

        val mainIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
        // Lists every launcher activity on the device and keeps the first one whose package equals
        // this app's. With no match, the elvis return below sends nothing.
        val resolveInfos: List<ResolveInfo> = packageManager.queryIntentActivities(mainIntent, 0)
        // Launcher activity class name of this app
        val className: String = resolveInfos.asSequence()
            .mapNotNull { it.activityInfo }
            .filter { it.packageName == packageName }
            .map { it.name }
            .firstOrNull()
            ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", badgeCount)
        intent.putExtra("badge_count_package_name", packageName)
        intent.putExtra("badge_count_class_name", className)
        context.sendBroadcast(intent)
    }
}
