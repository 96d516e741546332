/*
 * Joins the chosen availability states with commas, e.g. from(AVAILABLE, EXPIRED) gives
 * "available,expired"; with no arguments the value is empty.
 */
package jp.co.weltalin.gyao.android.network.field

data class StreamingAvailabilityFields(val value: String) {

    companion object {
        @JvmStatic
        fun from(vararg list: StreamingAvailabilityFields.Param): StreamingAvailabilityFields = StreamingAvailabilityFields(list.joinToString(",") { it.value })
    }

    enum class Param(val value: String) {

        AVAILABLE("available"),
        NOT_YET("not_yet"),
        EXPIRED("expired")
    }
}
