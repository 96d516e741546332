/*
 * Groups search results under a section type, and uses the paging state to decide whether to offer
 * load more.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.search

import jp.co.weltalin.gyao.android.app.sd.ui.main.search.keyword.viewholder.Parent
import jp.co.weltalin.gyao.android.core.domain.model.paging.Path

/**
 * 検索結果セクション
 */
data class SearchSection(
    var sectionType: SectionType,
    override var childList: List<WatchSearchItem>,
    var nextPath: Path? = null,
    var hasStoreData: Boolean = false
) : Parent<WatchSearchItem>

/**
 * もっと見るの表示をするかどうか
 */
fun SearchSection.isLoadMore(): Boolean = when (this.sectionType) {
    /**
     * Rental headers never offer it; other sections do when a next path exists or store data is
     * flagged.
     */
    SectionType.RENTAL_HEADER -> false
    else -> this.nextPath != null || this.hasStoreData
}
