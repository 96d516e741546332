/*
 * Names topics by their wire string; from maps any unrecognised string to UNKNOWN, which
 * knownTopics leaves out.
 */
package jp.co.weltalin.gyao.android.app.notification

enum class Topic(val value: String) {
    RECOMMEND("recommend"),
    CONTINUE("continue"),
    UNKNOWN("unknown");

    companion object {
        fun from(value: String) = values().firstOrNull { it.value == value } ?: UNKNOWN
        fun knownTopics() = values().subtract(listOf(UNKNOWN)).toList()
    }
}
