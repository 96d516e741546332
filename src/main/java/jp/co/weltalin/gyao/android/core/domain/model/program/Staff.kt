/*
 * Wraps a single staff text string in its own value type.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class Staff(val value: String)
