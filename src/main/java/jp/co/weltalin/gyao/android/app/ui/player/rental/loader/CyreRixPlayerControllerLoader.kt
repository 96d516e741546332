/*
 * Creates rental player controllers and holds the player info from an interrupted playback. Info
 * passed to setDisruptedPlayerInfo goes to the same PlayerInfoFactory that loadPlayerController
 * later uses, so both calls reach one factory per loader. loadPlayerController passes the last
 * played position and playback speed to that factory, then returns a new CyreRixPlayerController.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.loader

import android.app.Application

import jp.co.weltalin.gyao.android.app.ui.player.controller.DisruptedPlayerInfoHolder
import jp.co.weltalin.gyao.android.app.ui.player.controller.PlayerInfoFactory
import jp.co.weltalin.gyao.android.app.ui.player.rental.controller.CyreRixPlayerController
import jp.co.weltalin.gyao.android.core.domain.model.video.LastPlayedPosition
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId
import jp.co.weltalin.gyao.foundation.player.Player

class CyreRixPlayerControllerLoader(
        private val app: Application

) : DisruptedPlayerInfoHolder {

    /**
     * One factory per loader, shared by setDisruptedPlayerInfo and loadPlayerController.
     */
    private val playerInfoFactory = PlayerInfoFactory()

    override fun setDisruptedPlayerInfo(info: Player.Info?) {
        // Null is forwarded unchanged to the factory.
        playerInfoFactory.setDisruptedPlayerInfo(info)
    }

    fun loadPlayerController(
            fullStoryId: VideoUniId.StoryId,
            lastPlayedPosition: LastPlayedPosition,
            playbackSpeed: PlaybackSpeed,
    ): CyreRixPlayerController {

        // TODO: 完全にDummy
        playerInfoFactory.create(
                lastPlayedPosition = lastPlayedPosition,
                playbackSpeed = playbackSpeed,
        )

        return CyreRixPlayerController()
    }
}
