/*
 * Wraps a GyaoVideoAndPageParameter with an episode and works out the video's promotion and
 * playability once, when the object is built. Video, ad position and page parameter are forwarded
 * getters. A video is playable only when no promotion applies and its streaming is AVAILABLE.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.android.app.ui.player.promotion.PlayerPromotion
import jp.co.weltalin.gyao.android.core.domain.model.ad.AdPosition
import jp.co.weltalin.gyao.android.core.domain.model.status.StreamingAvailability
import jp.co.weltalin.gyao.android.core.domain.model.track.PageParameter
import jp.co.weltalin.gyao.android.core.domain.model.video.LogicaEpisode

class GyaoVideoAndPromotion(
    videoAndPageParameter: GyaoVideoAndPageParameter,
    val episode: LogicaEpisode,
) {
    val sameVideo: GyaoVideoAndPageParameter = videoAndPageParameter
    val video: GyaoPlayerVideo get() = sameVideo.video
    val promotion = PlayerPromotion.from(video)
    val isPlayable: Boolean =
        promotion == PlayerPromotion.NONE &&
                video.streamingAvailability == StreamingAvailability.AVAILABLE
    val adPosition: AdPosition get() = sameVideo.adPosition
    val pageParameter: PageParameter get() = sameVideo.pageParameter
}
