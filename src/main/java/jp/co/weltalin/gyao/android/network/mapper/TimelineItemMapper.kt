/*
 * Maps a TimelineItemJson to a TimelineItem that carries two identifiers. The JSON id becomes the
 * TimelineContentId, while contentId is parsed by VideoUniId.from as the video's id. Duration is
 * wrapped as given, and images and link come from ImagesFactory and LinkUlt.create.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.item.ItemTitle
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineContentId
import jp.co.weltalin.gyao.android.core.domain.model.item.timeline.TimelineItem
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.network.json.ImagesFactory
import jp.co.weltalin.gyao.android.network.json.TimelineItemJson

internal object TimelineItemMapper : (TimelineItemJson) -> TimelineItem {
    override fun invoke(json: TimelineItemJson): TimelineItem {
        return TimelineItem(
            title = ItemTitle(json.title),
            timelineContentId = TimelineContentId(json.id),
            id = VideoUniId.from(json.contentId),
            duration = Duration(json.duration),
            images = ImagesFactory.from(json.images),
            linkUlt = LinkUlt.create(json.ult)
        )
    }
}
