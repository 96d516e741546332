/*
 * Bundles one search result's fields into an immutable data class that supplies equality and copy.
 * Every field except duration must be non-null when it is built.
 */
package jp.co.weltalin.gyao.android.core.domain.model.item.search

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.date.StartDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.label.Label
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.union.UniId
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.watch.Watch

data class SearchItem(
    val contentTitle: ContentTitle,
    val subText: SubText,
    val url: Url,
    val duration: Duration?,
    val images: Images,
    val label: Label,
    val id: UniId,
    val startDate: StartDate,
    val endDate: EndDate,
    val watch: Watch,
    val linkUlt: LinkUlt
)
