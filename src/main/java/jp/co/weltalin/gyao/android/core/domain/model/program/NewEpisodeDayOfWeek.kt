/*
 * Maps short weekday codes to enum constants, each also carrying a one-character label.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

enum class NewEpisodeDayOfWeek(
    val rawValue: String,
    val text: String
) {
    SUNDAY("sun", "日"),
    MONDAY("mon", "月"),
    TUESDAY("tue", "火"),
    WEDNESDAY("wed", "水"),
    THURSDAY("thu", "木"),
    FRIDAY("fri", "金"),
    SATURDAY("sat", "土");

    companion object {
        fun of(value: String): NewEpisodeDayOfWeek? {
            // Returns the first constant whose code matches exactly and case-sensitively, e.g.
            // "mon" gives MONDAY, while "Mon" or unknown text gives null.
            return values().firstOrNull { it.rawValue == value }
        }
    }
}
