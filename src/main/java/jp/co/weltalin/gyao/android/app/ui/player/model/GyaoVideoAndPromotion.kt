/*
 * Pairs a video-and-tracking bundle with a user, fixing at construction the promotion for that
 * pair and whether playback is allowed; the other properties read through to the bundle.
 */
package jp.co.weltalin.gyao.android.app.ui.player.model

import jp.co.weltalin.gyao.android.app.sd.ui.player.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.user.User

/**
 * [GyaoVideoAndPageParameter] と [user] 、またそこから導き出した [promotion] を同時に扱う
 */
class GyaoVideoAndPromotion(
    private val videoAndPageParameter: GyaoVideoAndPageParameter,
    user: User,
) {
    val promotion = PlayerPromotion.from(video, user)

    /**
     * True only when no promotion applies and streaming is AVAILABLE; it is computed once, so a
     * different user needs a new instance.
     */
    val isPlayable =
        promotion == PlayerPromotion.NONE && video.streamingAvailability == StreamingAvailability.AVAILABLE

    val sameVideo get() = videoAndPageParameter
    val video get() = videoAndPageParameter.video
    val pageParameter get() = videoAndPageParameter.pageParameter
    val adPosition get() = videoAndPageParameter.adPosition
}
