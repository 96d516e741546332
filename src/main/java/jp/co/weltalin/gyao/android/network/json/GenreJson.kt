/*
 * Holds a genre as an id and a title, both non-null strings.
 */
package jp.co.weltalin.gyao.android.network.json

data class GenreJson(val id: String, val title: String)
