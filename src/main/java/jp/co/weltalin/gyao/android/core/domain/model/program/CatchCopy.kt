/*
 * Wraps a catch-copy string in its own type, apart from other text.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class CatchCopy(
    val value: String
)
