/*
 * Maps string keys to FIDO failure and promotion timestamps in insertion order, and its toString
 * turns the map into JSON through Gson using the annotated field names, or into nothing when the
 * map is empty.
 */
package jp.co.weltalin.yconnect.data.storage

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class FidoLogList : LinkedHashMap<String, FidoLogList.FidoLog>() {
    data class FidoLog(
        @SerializedName(value = "fido_last_failure_time")
        var lastFailureTime: Long,
        @SerializedName(value = "fido_last_promotion_time")
        var lastPromotionTime: Long
    )

    override fun toString(): String = if (this.size == 0) {
        ""
    } else {
        Gson().toJson(this)
    }
}
