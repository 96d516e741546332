/*
 * Holds a filter's title and id, both empty strings by default.
 */
package jp.co.weltalin.gyao.foundation.value

data class Filter(
        val title: String = "",
        val id: String = ""
)
