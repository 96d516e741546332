/*
 * Holds a title string as a value type with structural equality.
 */
package jp.co.weltalin.gyao.android.core.domain.model.item

data class ItemTitle(
    val value: String
)
