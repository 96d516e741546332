/*
 * Holds a category's title and id, both empty strings by default.
 */
package jp.co.weltalin.gyao.foundation.value

data class Category(
        val title: String = "",
        val id: String = ""
)
