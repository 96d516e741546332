package jp.co.weltalin.gyao.android.app.sd.ui.search

import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.Parent

/**
 * One row of the flattened search list: a section header (isParent), one of its items (child),
 * or the load-more row that ends a section (childLoadMore).
 */
class DataWrapper<P : Parent<out C>, C> private constructor(
    val parent: P,
    val child: C?,
    val isParent: Boolean,
    val childLoadMore: Boolean
) {
    /** A header row; isLoadMore adds a load-more row after its items. */
    constructor(parent: P, isLoadMore: Boolean) : this(parent, null, true, isLoadMore)

    /** True while the load-more row waits for its request. */
    var loading: Boolean = false

    /** The rows that follow a header: its items, then the load-more row if any. */
    val wrappedChildList: List<DataWrapper<P, C>> by lazy {
        if (!isParent) emptyList()
        else parent.childList.map { DataWrapper<P, C>(parent, it, false, false) } +
                if (childLoadMore) listOf(DataWrapper<P, C>(parent, null, false, true)) else emptyList()
    }
}
