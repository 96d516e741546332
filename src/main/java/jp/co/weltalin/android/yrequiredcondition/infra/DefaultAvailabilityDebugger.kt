/*
 * Keeps the debug header value in memory: simulateAreaType stores the prefixed area code, reset
 * clears it, and null makes DebugAvailabilityInterceptor add no header.
 */
package jp.co.weltalin.android.yrequiredcondition.infra

import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType

/**
 * 本ライブラリが利用できる国や地域の情報を保持するインタラクタです。
 */
internal class DefaultAvailabilityDebugger : AvailabilityDebugger {

    override var value: String? = null

    /** 設定されたデバッグ値を返します。 */
    val debugValue: String?
        get() = value

    override fun simulateAreaType(type: AreaType) {
        // The stored value has the parser's prefix followed by the area code, as in r=2.
        value = "${ResponseHeaderParser.EXTRA_AREA_RESULT}${type.value}"
    }

    override fun resetSimulatedAreaType() {
        value = null
    }
}
