/*
 * Models link parameters as three fixed fields plus extra custom ones, and can be written to an
 * Android Parcel.
 */
package jp.co.weltalin.gyao.android.core.domain.model.ult

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkUlt(
    val sec: String,
    val slk: String,
    val pos: String,
    val customParameter: Map<String, String>
) : Parcelable {
    companion object {
        /**
         * Removes sec, slk and pos from a copy and defaults any missing one to empty, so {sec=a,
         * x=1} gives customParameter {x=1}.
         */
        fun create(map: Map<String, String>) = with(map.toMutableMap()) {
            LinkUlt(
                sec = remove("sec") ?: "",
                slk = remove("slk") ?: "",
                pos = remove("pos") ?: "",
                customParameter = this
            )
        }
    }

    fun put(key: String, value: String): LinkUlt {
        // Copies the map first so this instance stays unchanged; an existing key is overwritten.
        return copy(customParameter = HashMap(customParameter).also { map -> map[key] = value })
    }
}
