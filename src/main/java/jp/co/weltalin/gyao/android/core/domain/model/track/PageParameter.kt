/*
 * Wraps an optional PageUlt map; null means none was supplied.
 */
package jp.co.weltalin.gyao.android.core.domain.model.track

data class PageParameter(
    val pageUlt: PageUlt?
)
