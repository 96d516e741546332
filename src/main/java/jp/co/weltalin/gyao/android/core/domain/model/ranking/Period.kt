/*
 * Defines the two parcelable ranking periods; each period's value string differs from the
 * "daily"/"weekly" form that fromUrlParamString parses and ultValue returns.
 */
package jp.co.weltalin.gyao.android.core.domain.model.ranking

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class Period(val value: String) : Parcelable {
    FOR_1_DAY("for1day"),
    FOR_1_WEEK("for1week");

    companion object {
        // Unknown or missing values fall back to the daily period.
        @JvmStatic
        fun fromUrlParamString(value: String?): Period = when (value) {
            "daily" -> FOR_1_DAY
            "weekly" -> FOR_1_WEEK
            else -> FOR_1_DAY
        }
    }

    /**
     * Inverse of fromUrlParamString, so converting a period out and back yields the same period.
     */
    fun ultValue(): String = when (this) {
        FOR_1_DAY -> "daily"
        FOR_1_WEEK -> "weekly"
    }
}
