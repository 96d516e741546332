/*
 * Wraps a long description string in its own type, apart from other text.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class LongDescription(
    val value: String
)
