/*
 * Works as a function from VideoQuality and applies the quality the user picks. It sets the
 * player's bitrate and playback speed, saves the choice for the given quality line, and sends a
 * log event with the selection's source.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import jp.co.weltalin.gyao.android.app.ui.player.VideoPlayerParameter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoVideoAndPromotion
import jp.co.weltalin.gyao.android.app.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQuality
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoQualityLine

class VideoQualitySelectionHandler(
    private val promotion: GyaoVideoAndPromotion,
    private val parameter: VideoPlayerParameter,
    private val fragment: GyaoPlayerFragment,
    private val line: VideoQualityLine,
    private val from: PlayerLogger.From
) :
    (VideoQuality) -> Unit {
    override fun invoke(quality: VideoQuality) {
        // The user's speed is kept only when the video allows speed changes. For example, a saved
        // faster speed on a video that disallows changes still plays at NORMAL, because the
        // bitrate change also resets the speed.
        val speed = if (promotion.video.allowPlaybackSpeedChange.value) {
            parameter.playbackSpeed
        } else {
            PlaybackSpeed.NORMAL
        }
        fragment.controllerAdapter.setPlaybackParameters(quality.bitrate, speed.speed)
        // The choice is saved per line, so qualities picked on different lines are kept apart.
        parameter.saveVideoQuality(line, quality)
        fragment.viewModel.sendVideoQualityEventLog(line, quality, from)
    }
}
