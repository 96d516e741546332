/*
 * Wraps suggestion items, delegating iteration to the list and exposing emptiness.
 */
package jp.co.weltalin.gyao.android.core.domain.model.search.titleSuggestItem

data class TitleSuggestItems(
    private val list: List<TitleSuggestItem>
) : Iterable<TitleSuggestItem> by list {
    fun isEmpty() = list.isEmpty()
}
