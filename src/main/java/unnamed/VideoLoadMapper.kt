package unnamed

import io.reactivex.rxjava3.functions.Function
import jp.co.weltalin.gyao.android.app.ui.player.gyao.loader.GyaoPlayerVideoLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPageParameter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition

/**
 * Sets the start position of each loaded video: the saved position for the first video of a
 * resumed load, 0 when the video already shown comes again, else the video's own position.
 */
class VideoLoadMapper(
    private val loader: GyaoPlayerVideoLoader,
    private val lastPlayedPosition: Int
) : Function<GyaoVideoAndPageParameter, GyaoVideoAndPromotion> {
    override fun apply(data: GyaoVideoAndPageParameter): GyaoVideoAndPromotion {
        val video = if (loader.resumePlayback) {
            loader.resumePlayback = false
            data.video.copy(lastPlayedPosition = LastPlayedPosition(lastPlayedPosition))
        } else if (data.video.videoUniId == loader.currentVideoUniId) {
            data.video.copy(lastPlayedPosition = LastPlayedPosition(0))
        } else {
            data.video
        }
        return GyaoVideoAndPromotion(data.copy(video = video), data.episode)
    }
}
