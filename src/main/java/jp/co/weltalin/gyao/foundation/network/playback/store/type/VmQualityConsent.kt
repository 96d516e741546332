/*
 * Lists the quality levels that a playback response can report as its maximum allowed quality.
 */
package jp.co.weltalin.gyao.foundation.network.playback.store.type

import com.apollographql.apollo.api.EnumValue

enum class VmQualityConsent(override val rawValue: String) : EnumValue {
    Q_4K("Q_4K"),
    Q_HD("Q_HD"),
    Q_SD("Q_SD"),
    UNKNOWN("UNKNOWN"),
    //不明な値の場合はこの値を返す
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        /**
         * An unmatched string, such as "q_hd", falls back to UNKNOWN__; only the literal "UNKNOWN"
         * returns UNKNOWN.
         */
        fun safeValueOf(rawValue: String): VmQualityConsent {
            return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
