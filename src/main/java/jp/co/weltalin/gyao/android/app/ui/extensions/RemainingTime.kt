/*
 * Maps a remaining time to a short label, or to null when no label applies. Both functions match
 * except for WITHIN_THREE_DAYS, which only the detail form writes out.
 */
package jp.co.weltalin.gyao.android.app.ui.extensions

import jp.co.weltalin.gyao.android.core.domain.model.date.RemainingTime

fun RemainingTime.getDetailText(): String? {
    // Destructuring depends on RemainingTime giving its components in the order kind, days, hours.
    val (kind, days, hours) = this
    return when (kind) {
        RemainingTime.Kind.ZERO -> null
        RemainingTime.Kind.LESS_ONE_HOUR -> "まもなく終了"
        RemainingTime.Kind.LESS_ONE_DAY -> "のこり${hours}時間"
        // For days 2 and hours 5 this builds "のこり2日＋5時間". For days 2 and hours 0 it builds "のこり2日"
        // instead.
        RemainingTime.Kind.WITHIN_THREE_DAYS -> if (hours > 0) {
            buildString {
                append("のこり")
                append(days)
                append("日＋")
                append(hours)
                append("時間")
            }
        } else {
            "のこり${days}日"
        }
        RemainingTime.Kind.OVER_THREE_DAYS -> null
    }
}

fun RemainingTime.getSimpleText(): String? {
    val (kind, days, hours) = this
    return when (kind) {
        RemainingTime.Kind.ZERO -> null
        RemainingTime.Kind.LESS_ONE_HOUR -> "まもなく終了"
        RemainingTime.Kind.LESS_ONE_DAY -> "のこり${hours}時間"
        RemainingTime.Kind.WITHIN_THREE_DAYS -> null
        RemainingTime.Kind.OVER_THREE_DAYS -> null
    }
}
