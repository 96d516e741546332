/*
 * Writes a badge count by inserting one row of count, package name and activity name into a
 * content provider's badge URI. SonyBadge checks that this provider resolves before calling show.
 */
package jp.co.weltalin.gyao.android.app.badge

import android.content.ComponentName
import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri

/**
 * Android 6 以上のSonyの端末に対応。 SonyMobileのSDKを利用しない形で対応。
 */
internal object SonyMobileBadge {
    /**
     * Serves both as the authority inside badgeUri and as the name SonyBadge resolves to decide
     * between this writer and SonyEricssonBadge.
     */
    const val SONY_MOBILE_PACKAGE = "com.sonymobile.home.resourceprovider"

    private val badgeUri = Uri.parse("content://$SONY_MOBILE_PACKAGE/badge")

    /**
     * バッチ数を設定
     * @param resolver リゾルバ
     * @param componentName コンポーネント
     * @param count バッチ数
     */
    internal fun show(
        resolver: ContentResolver,
        componentName: ComponentName,
        count: Int
    ) {
        val packageName = componentName.packageName ?: return
        val className = componentName.className ?: return
        // An empty package or class name ends the call before any row is inserted.
        if (packageName.isEmpty() || className.isEmpty()) {
            return
        }

        val values = ContentValues().also {
            it.put("badge_count", count)
            it.put("package_name", packageName)
            it.put("activity_name", className)
        }
        resolver.insert(badgeUri, values)
    }
}
