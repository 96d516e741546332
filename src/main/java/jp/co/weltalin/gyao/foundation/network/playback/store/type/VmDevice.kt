/*
 * Lists the device kinds a playback request can name, and each kind is sent as its own raw string.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store.type

import com.apollographql.apollo.api.EnumValue

enum class VmDevice(override val rawValue: String) : EnumValue {

    AIRPLAY("AIRPLAY"),

    ANDROIDTV("ANDROIDTV"),

    APPLETV("APPLETV"),

    CC("CC"),

    FIRETV("FIRETV"),

    PC("PC"),

    PS4("PS4"),

    PSVITA("PSVITA"),

    SMT("SMT"),

    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * Scans the values in order for an exact, case-sensitive rawValue match, so "smt" or an
         * unlisted "TV" yields UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): VmDevice {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
