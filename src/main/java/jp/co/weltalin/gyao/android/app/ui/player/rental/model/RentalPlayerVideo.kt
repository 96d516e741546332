/*
 * Adapts a RentalVideo to the player's PlayerVideo. The id, title, playability and speed-change
 * checks are passed through to the wrapped video. External playback is always permitted, and
 * casting is always reported as possible.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.model

import jp.co.weltalin.gyao.android.app.ui.player.model.PlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.url.WebUrl
import jp.co.weltalin.gyao.android.core.domain.model.video.ExternalPlaybackPermission
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoTitle
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.android.core.domain.model.video.rental.RentalVideo

data class RentalPlayerVideo(
        val video: RentalVideo
) : PlayerVideo {
    override val videoUniId: VideoUniId
        get() = video.videoUniId

    override val title: VideoTitle
        get() = video.title

    /**
     * Builds a new permission, always granted, on each access.
     */
    val externalPlaybackPermission: ExternalPlaybackPermission
        get() = ExternalPlaybackPermission(true)

    override val webUrl: WebUrl
        get() = WebUrl("") // TODO: Dummy

    fun isCastable(): Boolean = true // TODO: Dummy

    /**
     * Delegates to the rental video's own playability rule.
     */
    fun isPlayable() = video.isPlayable()

    fun canChangePlaybackSpeed() = video.canChangePlaybackSpeed()
}
