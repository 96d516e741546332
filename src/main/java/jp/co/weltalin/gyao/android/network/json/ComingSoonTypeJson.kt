/*
 * Holds just an id and title, both as non-null strings.
 */
package jp.co.weltalin.gyao.android.network.json

data class ComingSoonTypeJson(val id: String, val title: String)
