/*
 * Paints the activity's status bar with a color parsed from the string, applied only when set()
 * runs.
 */
package jp.co.weltalin.yconnect.sso.api.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/**
 * ステータスバーの色を変更する
 *
 * @param activity 対象の画面
 * @param color 背景色
 */
class StatusBarColor(val activity: Activity,
                     val color: String) {

    /**
     * ステータスバーの色を変更する
     */
    fun set() {
        val window = activity.window
        // Without this flag the window does not draw the status bar background, so the color
        // assigned next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // parseColor throws IllegalArgumentException on an unparseable string such as an empty
        // one.
        window.statusBarColor = Color.parseColor(color)
    }
}
