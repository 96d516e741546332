package jp.co.weltalin.gyao.android.app.shortcut

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import jp.co.weltalin.gyao.android.app.R

/**
 * ランチャーアイコン （ショートカット）
 */
enum class Shortcut(
    // 名称 (アイコン下に描画される)
    @StringRes val nameResId: Int,
    // アイコン
    @DrawableRes val iconResId: Int,
    // アイコンをタップした時のURL
    val url: String) {
    // カレンダー
    CALENDAR(R.string.shortcut_title_calendar,
        R.drawable.ic_shortcut_calendar,
        "yjgyao://schedules"),
    // デフォルト（TOP画面から表示させたアイコン）
    DEFAULT(R.string.app_launcher_name,
        R.drawable.ic_launcher_gyao,
        "yjgyao://top")
}
