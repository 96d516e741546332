/*
 * Maps lowercase weekday names and 1-based day numbers to the weekday constants, which are
 * declared Sunday first so that the ordinal order matches that numbering.
 */
package jp.co.weltalin.gyao.android.core.domain.model.calendar

/**
 * 曜日
 */
enum class DayOfWeek(val value: String) {
    /** 日曜日 */
    SUNDAY("sunday"),

    /** 月曜日 */
    MONDAY("monday"),

    /** 火曜日 */
    TUESDAY("tuesday"),

    /** 水曜日 */
    WEDNESDAY("wednesday"),

    /** 木曜日 */
    THURSDAY("thursday"),

    /** 金曜日 */
    FRIDAY("friday"),

    /** 土曜日 */
    SATURDAY("saturday");

    companion object {
        @JvmStatic
        fun find(value: String): DayOfWeek {
            // The match is case-sensitive, and a value matching no constant throws
            // NoSuchElementException.
            return values().first { it.value == value }
        }

        /** 1 始まりの曜日番号（1 = 日曜日）から取得する */
        @JvmStatic
        fun of(dayOfWeek: Int): DayOfWeek {
            // Here 1 gives SUNDAY and 7 gives SATURDAY; numbers outside 1..7 throw
            // ArrayIndexOutOfBoundsException.
            return values()[dayOfWeek - 1]
        }
    }
}
