/*
 * Wraps a single string so it gets its own type and value equality.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program.rental

data class TitleHighlight(val value: String)
