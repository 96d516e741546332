/*
 * Wraps a paging path string in its own distinct type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.paging

data class Path(
    val value: String
)
