/*
 * Area codes; fromValue maps 1 to GDPR and any unlisted value, such as 7, to UNKNOWN.
 */
package jp.co.weltalin.android.yrequiredcondition.areachecker

enum class AreaType(val value: Int) {
    AVAILABLE(0),
    GDPR(1),
    UNKNOWN(-1);

    companion object {
        fun fromValue(x: Int): AreaType {
            return values().find { it.value == x } ?: UNKNOWN
        }
    }
}
