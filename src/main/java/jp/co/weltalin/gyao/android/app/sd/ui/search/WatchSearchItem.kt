/*
 * Pairs a domain SearchItem with a mutable watched flag and forwards each display field to it.
 * Data class equality and copy cover only those two properties, so flipping watch makes otherwise
 * identical items unequal.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.search

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.item.search.ContentTitle
import jp.co.weltalin.gyao.android.core.domain.model.item.search.SearchItem
import jp.co.weltalin.gyao.android.core.domain.model.item.search.SubText
import jp.co.weltalin.gyao.android.core.domain.model.item.search.Url
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration

/**
 *  検索結果アイテム
 */
data class WatchSearchItem(
    // SearchItemを持つ
    private val searchItem: SearchItem,
    // 視聴済みかどうか
    var watch: Boolean
) {
    /**
     * These getters read through on every access, so they follow the wrapped item rather than
     * keeping values of their own.
     */
    val contentTitle: ContentTitle get() = searchItem.contentTitle

    val subText: SubText get() = searchItem.subText

    val url: Url get() = searchItem.url

    /**
     * Duration is the only nullable field here, so callers must handle items that have no length.
     */
    val duration: Duration? get() = searchItem.duration

    val images: Images get() = searchItem.images

    val label: Label get() = searchItem.label

    val id: UniId get() = searchItem.id

    val startDate: StartDate get() = searchItem.startDate

    val endDate: EndDate get() = searchItem.endDate

    val linkUlt: LinkUlt get() = searchItem.linkUlt
}
