/*
 * Maps identifier strings to four fixed delivery patterns.
 */
package jp.co.weltalin.gyao.android.core.domain.model.pattern

enum class DeliveryPattern(val id: String) {
    CATCH_UP("catchup"),
    ALL_AT_ONCE("allAtOnce"),
    CHANNEL("channel"),
    NORMAL("normal");


    companion object {
        fun from(id: String?): DeliveryPattern {
            // Matching is exact and case-sensitive, and a null or unmatched id throws
            // IllegalArgumentException instead of falling back to a default.
            return DeliveryPattern.values().find { id == it.id }
                ?: throw IllegalArgumentException("not found for $id")
        }
    }
}
