/*
 * Pairs one page of items with an optional path to a further page.
 */
package jp.co.weltalin.gyao.android.core.domain.model.paging

data class PagingList<T>(
    val list: List<T>,
    val nextPath: Path?
)
