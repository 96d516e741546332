/*
 * Wraps a title's name string so it is typed apart from plain strings.
 */
package jp.co.weltalin.gyao.android.core.domain.model.rental.title

data class TitleName(
    val value: String
)
