/*
 * Wraps a rental EpisodeVideo as an item in the player's video list. Id, images, title and
 * duration are read from the video each time they are accessed. The item always shows the rental
 * tag.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import jp.co.weltalin.gyao.android.app.ui.player.videolist.VideoListItem
import jp.co.weltalin.gyao.android.core.domain.model.image.Images
import jp.co.weltalin.gyao.android.core.domain.model.ult.LinkUlt
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.EpisodeVideo

data class RentalEpisodeVideoItem(
        val video: EpisodeVideo,
        val ult: LinkUlt?
) : VideoListItem {
    override val videoUniId: VideoUniId
        get() = video.videoUniId

    override val images: Images
        get() = video.images

    /**
     * Unwraps the title and duration value types into the plain strings the list displays.
     */
    override val titleText: String
        get() = video.title.value

    override val durationText: String
        get() = video.duration.value

    /**
     * Always true, because every item of this type comes from a rental episode.
     */
    override val rentalTag: Boolean
        get() = true

}
