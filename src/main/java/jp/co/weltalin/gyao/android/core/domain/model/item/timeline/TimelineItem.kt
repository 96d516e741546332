/*
 * Groups a timeline entry's title, content id, video id, images and link into one immutable data
 * class.
 */
package jp.co.weltalin.gyao.android.core.domain.model.item.timeline

import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.item.ItemTitle
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class TimelineItem(
    val title: ItemTitle,
    val timelineContentId: TimelineContentId,
    val id: VideoUniId,
    val duration: Duration?,
    val images: Images,
    val linkUlt: LinkUlt
)
