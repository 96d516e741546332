/*
 * Turns the availability response header into an area code; OkHttp Headers are looked up by name
 * case-insensitively, a plain map only by exact key, and a valid value is the prefix followed by
 * digits only.
 */
package jp.co.weltalin.android.yrequiredcondition.infra

import androidx.annotation.VisibleForTesting
import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType
import okhttp3.Headers

/**
 * レスポンスヘッダ [headerKey] の値を解析し、接続可否を表す数値を返します。
 * ヘッダがない場合は [AreaType.AVAILABLE]、形式が不正な場合は [AreaType.UNKNOWN] の値になります。
 *
 * ヘッダの値は先頭にプレフィクス文字列 [resultKey] を付け、その直後に数値文字列を繋げた形式です。
 *
 * ```
 * X-Z-Chihaya: r=2
 * ```
 *
 * @param headerKey 解釈するレスポンスヘッダ
 * @param resultKey レスポンスヘッダの値の先頭に付加されるべきプレフィクス文字列
 */
class ResponseHeaderParser(
    internal val headerKey: String = KEY_AVAILABLE_AREA,
    private val resultKey: String = EXTRA_AREA_RESULT
) {
    /**
     * 正常な値の文法を解釈します。
     */
    @VisibleForTesting
    fun isKnownSyntax(value: String) =
        "$resultKey[\\d]+$".toRegex().matches(value)

    /**
     * [X-Z-Chihaya] レスポンスヘッダを解釈します。
     */
    fun parseAvailableType(headers: Headers): Int = parseInt(headers[headerKey])

    /**
     * ヘッダの値から接続可否の数値を取り出します。
     */
    fun parseInt(value: String?): Int {
        // A missing header counts as available, not unknown.
        if (value == null) return AreaType.AVAILABLE.value

        // matches() must cover the whole string, so "r=2" passes while "r=" or "r=2a" fall to
        // UNKNOWN.
        return if (isKnownSyntax(value)) {
            // Digits too large for Int, such as r=99999999999, make toIntOrNull return null, which
            // also maps to UNKNOWN.
            value
                .replace(resultKey, "")
                .toIntOrNull() ?: AreaType.UNKNOWN.value
        } else {
            AreaType.UNKNOWN.value
        }
    }

    /**
     * @param headers Map 化された [Headers]
     */
    fun parseAvailableType(headers: Map<String, String>) =
        parseInt(headers[headerKey])

    companion object {
        /**
         * 接続可否の判定結果を示すレスポンスヘッダです。
         * ヘッダ値が含まれない場合は利用可能とみなされます。
         */
        internal const val KEY_AVAILABLE_AREA = "X-Z-Chihaya"

        /**
         * レスポンスヘッダ [headerKey] の値の先頭に付くプレフィクス文字列です。
         */
        internal const val EXTRA_AREA_RESULT = "r="
    }
}
