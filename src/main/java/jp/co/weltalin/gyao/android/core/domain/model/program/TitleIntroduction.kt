/*
 * Wraps an introduction string in its own value type, compared by content.
 */
package jp.co.weltalin.gyao.android.core.domain.model.program

data class TitleIntroduction(val value: String)
