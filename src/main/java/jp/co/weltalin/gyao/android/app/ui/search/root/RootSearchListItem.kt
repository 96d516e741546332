/*
 * Sealed root of every row type, each carrying a link for logging.
 */
package jp.co.weltalin.gyao.android.app.ui.search.root

import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt

/**
 * [RootSearchFragment]でRecyclerViewに表示するアイテム
 */
sealed class RootSearchListItem {
    abstract val linkUlt: LinkUlt
}
