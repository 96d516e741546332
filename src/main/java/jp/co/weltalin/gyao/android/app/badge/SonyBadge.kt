/*
 * Finds this app's launch component and writes its badge through SonyMobileBadge's content
 * provider when that provider resolves, otherwise through SonyEricssonBadge's broadcast. A missing
 * package manager, resolver or launch intent ends the call quietly.
 */
package jp.co.weltalin.gyao.android.app.badge

import android.content.Context

internal object SonyBadge {
    internal fun show(context: Context, count: Int) {
        val packageManager = context.packageManager ?: return
        val packageName = context.packageName ?: return
        if (packageName.isEmpty()) {
            return
        }

        val resolver = context.contentResolver ?: return
        val component = packageManager.getLaunchIntentForPackage(packageName)?.component ?: return

        if (packageManager.resolveContentProvider(SonyMobileBadge.SONY_MOBILE_PACKAGE, 0) != null) {
            SonyMobileBadge.show(resolver, component, count)
        } else {
            SonyEricssonBadge.show(context, component, count)
        }
    }
}
