/*
 * Adapts a GyaoEpisodeVideo to VideoListItem by reading each list field from the wrapped video,
 * and carries an optional LinkUlt alongside it.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.videolist.VideoListItem
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoType
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId

data class GyaoEpisodeVideoItem(
    val video: GyaoEpisodeVideo,
    val ult: LinkUlt?
) : VideoListItem {
    override val videoUniId: VideoUniId
        get() = video.videoUniId
    override val titleText: String
        get() = video.titleText
    override val images: Images
        get() = video.images
    override val durationText: String
        get() = video.durationText
    /**
     * The tag is true only for a Store video type that is renting. Every other video type gives
     * false.
     */
    override val rentalTag: Boolean
        get() = video.videoType is VideoType.Store && video.videoType.isRenting
}
