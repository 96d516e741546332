/*
 * Dispatches by kind: with kind 4 an integer cast receiver state becomes a player status on the
 * cast player's status subject, and with any other kind the given player is skipped past its ad.
 */
package unnamed

import com.google.android.gms.cast.MediaStatus
import io.reactivex.rxjava3.functions.Consumer
import jp.co.weltalin.gyao.foundation.cast.player.CastPlayer
import jp.co.weltalin.gyao.foundation.network.BeaconSender
import jp.co.weltalin.gyao.foundation.player.AdPlayerView
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController
import jp.co.weltalin.gyao.foundation.player.VastBeaconTask
import jp.co.weltalin.gyao.foundation.value.Vast

/**
 * The foundation's cases of MultiEventConsumer (same kind numbers), kept apart so that the player
 * core compiles without the app screens that the other cases name.
 */
class FoundationMultiEventConsumer(val target: Any, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) = when (kind) {
        4 -> castPlayer(t as Int)
        else -> skipFunction(t as Player)
    }

    private fun castPlayer(t: Int) {
        with(target as CastPlayer) {
            // Only the four states below emit a status, and an idle receiver counts as completed
            // only when its idle reason is finished.
            when (t.toInt()) {
                MediaStatus.PLAYER_STATE_IDLE ->
                    if (castManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) status.onNext(Player.Status.COMPLETED)

                MediaStatus.PLAYER_STATE_PLAYING ->
                    status.onNext(Player.Status.PLAYING)

                MediaStatus.PLAYER_STATE_PAUSED ->
                    status.onNext(Player.Status.PAUSED)

                MediaStatus.PLAYER_STATE_BUFFERING ->
                    status.onNext(Player.Status.BUFFERING)
            }
        }
    }

    private fun skipFunction(t: Player) {
        with(target as AdPlayerView) {
            val currentTime = t.info.currentTimeMillis
            // Each skip tracking URL gets its skip time placeholder replaced by the skip time in
            // seconds, so a skip at 12000 ms writes 12.
            val currentTimeSec = currentTime / 1000
            val skipTrackings = mutableListOf<String>().apply {
                this@with.ad.getSkipTrackingList().forEach {
                    add(it.replace(Vast.Ad.SKIP_TRACKING_EVENT_REPLACE_SKIP_TIME, currentTimeSec.toString()))
                }
            }
            BeaconSender.getInstance().send(skipTrackings)
            // Only a SimplePlayerController exposes a task list; each VastBeaconTask in it is
            // flagged as skipped before the seek to the end.
            if (t is SimplePlayerController) {
                t.taskList.forEach { task ->
                    if (task is VastBeaconTask) {
                        task.setSkipped(true)
                    }
                }
            }
            // Seeking to the full duration and starting moves playback to the end of the ad at
            // once.
            t.seekTo(t.info.durationMillis)
            t.start()
        }
    }
}
