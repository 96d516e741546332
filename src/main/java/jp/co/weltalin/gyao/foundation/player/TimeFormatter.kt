/*
 * Formats a millisecond count as [-][h:]m:ss, zero-padding minutes only when an hour field is
 * shown.
 */
package jp.co.weltalin.gyao.foundation.player

fun Int.toDisplayText(): String {
    // Integer division truncates toward zero: 3,725,000 gives 1:02:05, while -500 gives 0 and
    // prints 0:00.
    val millis = this / 1000
    val sign = if (millis < 0) {
        "-"
    } else {
        ""
    }
    val absMillis = Math.abs(millis)
    val hour = if (absMillis >= 3600) {
        (absMillis / 3600).toString() + ":"
    } else {
        ""
    }
    val minute = String.format(if (hour.isEmpty()) "%d" else "%02d", (absMillis % 3600) / 60)
    val second = String.format("%02d", absMillis % 60)
    return sign + hour + minute + ":" + second
}
