/*
 * Tab label patterns, each filled with one weekday character.
 */
package jp.co.weltalin.gyao.android.app.ui.calendar

enum class DayFormat(val format: String) {
    YESTERDAY("昨日(%s)"),
    TODAY("今日(%s)"),
    TOMORROW("明日(%s)"),
    DAY3("%s"),
    DAY4("%s"),
    DAY5("%s"),
    DAY6("%s")
}
