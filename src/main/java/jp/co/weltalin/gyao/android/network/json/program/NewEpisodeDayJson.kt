/*
 * Holds day and time as plain strings, with no parsing or checks.
 */
package jp.co.weltalin.gyao.android.network.json.program

data class NewEpisodeDayJson(
        val day: String,
        val time: String
)
