/*
 * Holds one watch-history entry as plain domain values, which HistoryViewHolder.bind reads to draw
 * a row: title, length, thumbnails, resume point and end date.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.main.mylist.history

import jp.co.weltalin.gyao.android.core.domain.model.date.EndDate
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.video.Duration
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

/**
 * As a data class, its equals and hashCode compare all seven fields.
 */
data class HistoryVideo(
    val videoUniId: VideoUniId,

    val videoType: VideoType,

    val title: VideoTitle,

    val duration: Duration,

    val images: Images,

    val lastPlayedPosition: LastPlayedPosition,

    val endDate: EndDate
)
