/*
 * Builds the starting Player.Info for playback from a last played position and an optional speed.
 * setDisruptedPlayerInfo lets held-over info override the position for the next create call only.
 */
package jp.co.weltalin.gyao.android.app.ui.player.controller

import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.player.Player

class PlayerInfoFactory: DisruptedPlayerInfoHolder {

    private var pendingInfo: Player.Info? = null

    fun create(lastPlayedPosition: LastPlayedPosition, playbackSpeed: PlaybackSpeed? = null): Player.Info {
        // A disrupted player's position takes precedence and is consumed once
        val currentTimeMillis = pendingInfo?.currentTimeMillis ?: lastPlayedPosition.value.times(1000)
        pendingInfo = null
        return Player.Info()
                .currentTimeMillis(currentTimeMillis)
            .let {
                // Without a speed, the builder is returned unchanged.
                playbackSpeed?.let { speed ->
                    it.playbackSpeed(Player.PlaybackSpeed(speed.speed))
                } ?: it
            }
    }

    override fun setDisruptedPlayerInfo(info: Player.Info?) {
        pendingInfo = info
    }
}
