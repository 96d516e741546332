package jp.co.weltalin.gyao.android.app.notification

import android.text.format.DateFormat
import java.util.Date

/**
 * Push配達トラッキング用パラメータを生成する
 * @param scenario scenarioId
 * @param token curi
 */
internal fun pushEventLogParams(scenario: String, token: String): Map<String, String> =
    mapOf(
        "service" to "pushpf",
        "prod_id" to "gyao",
        "scenario" to scenario,
        "curi" to token,
        "mt" to DateFormat.format("yyyy-MM-dd kk:mm:ss", Date()).toString()
    )
