/*
 * Puts launcher shortcuts for Shortcut entries on the home screen, choosing the mechanism by API
 * level. initialLaunch replaces the app's dynamic shortcuts with one entry on API 25 and up.
 * create asks the launcher to pin one on API 26 and up. Both fall back to the legacy
 * install-shortcut broadcast on older devices. Every path uses the intent from
 * createShortcutIntent, which marks it with an isShortcut flag and the url. sendEventLogIfNeeded
 * later reads those extras from the launch intent to log an ext_open event.
 */
package jp.co.weltalin.gyao.android.app.shortcut

import android.annotation.TargetApi
import android.app.Application
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build

import jp.co.weltalin.gyao.android.app.track.EventTracker
import jp.co.weltalin.gyao.android.app.ui.main.MainActivity

/**
 * ショートカットを作成するためのhelper
 */
class ShortcutHelper(private val app: Application, private val eventTracker: EventTracker) {

    /**
     * Create via ShortcutManager#setDynamicShortcuts(List<ShortcutInfo>)
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun initialLaunch(shortcut: Shortcut) {
        // ShortcutManager is unavailable below API 25, so older devices take the broadcast path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            installShortcut(shortcut)
            return
        }

        val url = shortcut.url
        val name = app.getString(shortcut.nameResId)
        val iconRes = shortcut.iconResId
        val shortcutIntent = createShortcutIntent(shortcut)

        // ShortcutInfo の作成
        val shortcutManager = app.getSystemService(ShortcutManager::class.java)
        // The url is used as the shortcut id, and assigning dynamicShortcuts below replaces the
        // whole list, so only this one dynamic shortcut remains.
        val shortcutInfo =
            ShortcutInfo.Builder(app, url)
                .setIntent(shortcutIntent)
                .setShortLabel(name)
                .setLongLabel(name)
                .setIcon(Icon.createWithResource(app, iconRes))
                .build()

        // 動的ショートカットとして設置
        shortcutManager?.dynamicShortcuts = listOf(shortcutInfo)
    }

    /**
     * Create via ShortcutManager#requestPinShortcut(...)
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun create(shortcut: Shortcut) {
        // Pinning requires API 26, so below it the broadcast is sent even on API 25.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            installShortcut(shortcut)
            return
        }

        val url = shortcut.url
        val name = app.getString(shortcut.nameResId)
        val iconRes = shortcut.iconResId
        val shortcutIntent = createShortcutIntent(shortcut)

        // ShortcutInfo の作成
        val shortcutManager = app.getSystemService(ShortcutManager::class.java)
        val shortcutInfo =
                ShortcutInfo.Builder(app, url)
                        .setIntent(shortcutIntent)
                        .setShortLabel(name)
                        .setLongLabel(name)
                        .setIcon(Icon.createWithResource(app, iconRes))
                        .build()

        // The null callback means the app is not told whether the user accepted the pin.
        shortcutManager?.requestPinShortcut(shortcutInfo, null)
    }

    /**
     * Create via BroadcastIntent("com.android.launcher.action.INSTALL_SHORTCUT")
     */
    private fun installShortcut(shortcut: Shortcut) {
        val iconRes = shortcut.iconResId
        val name = app.getString(shortcut.nameResId)
        val shortcutIntent = createShortcutIntent(shortcut)

        val intent = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent)    // タップ時の挙動
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name)                // アイコン下の名前設定
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,             // アイコンの設定
                Intent.ShortcutIconResource.fromContext(app, iconRes))
        // The duplicate extra asks the launcher not to add a second icon when an identical one
        // already exists.
        intent.putExtra("duplicate", false)

        app.sendBroadcast(intent)
    }

    private fun createShortcutIntent(shortcut: Shortcut): Intent {
        val actionViewIntent = Intent(Intent.ACTION_MAIN, Uri.parse(shortcut.url))
        actionViewIntent.setClassName(app.applicationContext,
                MainActivity::class.java.name)
        // SINGLE_TOP with CLEAR_TOP reuses a running MainActivity and drops activities above it.
        // NEW_TASK is needed because the launcher starts the intent from outside the app's task.
        actionViewIntent.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_NEW_TASK
        // These two extras are what sendEventLogIfNeeded checks. The url is also set as intent
        // data, but the tracker reads only the extra.
        actionViewIntent.putExtra("isShortcut", true)
        actionViewIntent.putExtra("url", shortcut.url)
        return actionViewIntent
    }

    /**
     * ショートカットからの Intent の場合に、イベント送信する。
     */
    fun sendEventLogIfNeeded(intent: Intent) {
        // 拡張パラメータがあるかの判定
        if (intent.getBooleanExtra("isShortcut", false)) {
            // Intents built by createShortcutIntent always carry the url extra together with the
            // flag.
            val url = intent.getStringExtra("url")
            eventTracker.event("ext_open", mapOf(
                "type" to "shortcut",
                "url" to url!!
            ))
        }
    }

    companion object
}
