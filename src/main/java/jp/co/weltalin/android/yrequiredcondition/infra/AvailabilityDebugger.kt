package jp.co.weltalin.android.yrequiredcondition.infra

import jp.co.weltalin.android.yrequiredcondition.areachecker.AreaType

/**
 * 本ライブラリが利用できる国や地域の情報をデバッグするための外部入力を定義したインタフェースです。
 */
interface AvailabilityDebugger {

    /** Debug 値をセットすることで、外部から任意の接続可否を判定させます。 */
    var value: String?

    /**
     * デバッグ用の接続可否を外部から設定します。
     *
     * 渡された情報は [X-Z-Chihaya] のヘッダ値としてエミュレートされます。
     *
     * @param type 接続可否
     */
    fun simulateAreaType(type: AreaType)

    /**
     * 設定されたデバッグ用の接続可否をリセットします。
     */
    fun resetSimulatedAreaType()
}
