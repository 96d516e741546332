/*
 * Holds a filter as a pair of non-null id and title strings.
 */
package jp.co.weltalin.gyao.android.network.json

data class FilterJson(val id: String, val title: String)
