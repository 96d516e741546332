/*
 * Holds an id with a renewal flag; equality compares both fields.
 */
package jp.co.weltalin.gyao.android.network.json

data class TopRenewalJson(
        val id: String,
        val isRenewal: Boolean
)
