/*
 * Wraps the title string in its own type so it cannot be mixed up with other strings.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class ProgramTitle(val value: String)
