/*
 * Data holder with a single list of position strings.
 */
package jp.co.weltalin.gyao.android.network.json

data class AdJson(
    val positions: List<String>
)
