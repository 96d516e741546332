/*
 * Turns a streaming status id string into one of three states.
 */
package jp.co.weltalin.gyao.android.core.domain.model.status

enum class StreamingAvailability(val id: String) {
    NOT_YET("notYet"),
    AVAILABLE("available"),
    EXPIRED("expired");

    companion object {
        /**
         * Null or unmatched ids, such as "Available", throw IllegalArgumentException.
         */
        fun from(id: String?): StreamingAvailability =
            values().firstOrNull { id == it.id } ?: throw IllegalArgumentException("not found for $id")
    }
}
