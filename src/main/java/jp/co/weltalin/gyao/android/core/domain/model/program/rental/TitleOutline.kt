/*
 * Wraps an outline string in its own type, compared by value.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

data class TitleOutline(val value: String)
