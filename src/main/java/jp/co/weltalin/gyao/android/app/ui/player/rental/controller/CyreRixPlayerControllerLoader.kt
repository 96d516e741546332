/*
 * Builds a rental PlayerController asynchronously. The stream-beacon task is created first and
 * wrapped as the task list. Player.Info is then made from the video's last played position, and
 * both go to CyreRixPlayerControllerFactory together with the Application.
 */
package jp.co.weltalin.gyao.android.app.ui.player.rental.controller

import android.app.Application
import io.reactivex.Single
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.ui.player.controller.CyreRixPlayerControllerFactory
import jp.co.weltalin.gyao.android.app.ui.player.controller.PlayerInfoFactory
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.app.ui.player.task.StreamBeaconTaskFacade
import jp.co.weltalin.gyao.android.core.domain.model.track.SpaceId
import jp.co.weltalin.gyao.foundation.network.YjCookie
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.value.VrMeasurement

class CyreRixPlayerControllerLoader(
    private val app: Application,
    private val authManager: AuthManager,
    private val yjCookie: YjCookie,
    private val playerInfoFactory: PlayerInfoFactory
) {
    /**
     * The returned Single does its work only when subscribed. If creating the beacon task fails,
     * the map step is skipped and the error reaches the subscriber unchanged.
     */
    fun loadPlayerController(
        video: GyaoPlayerVideo,
        spaceId: SpaceId,
        uuid: String,
        bitrate: Int,
        vrMeasurement: VrMeasurement
    ): Single<PlayerController> {

        return loadPlayerTaskList(video, spaceId, uuid, vrMeasurement)
            .map { taskList ->
                val info = playerInfoFactory.create(video.lastPlayedPosition)
                val token = authManager.getAccessToken()
                val bROver = yjCookie.bCookie.value

                // The factory's result becomes the Single's value, so this is the controller the
                // subscriber receives.
                CyreRixPlayerControllerFactory.create(app, taskList, info)
            }
    }

    /**
     * Yields a list that holds only the beacon task built from the video's streamBeacon data.
     */
    private fun loadPlayerTaskList(
        video: GyaoPlayerVideo,
        spaceId: SpaceId,
        uuid: String,
        vrMeasurement: VrMeasurement
    ): Single<List<PlayerTask>> {

        // The explicit type argument widens the one-element list to List<PlayerTask>, the type
        // loadPlayerController passes to the factory.
        return StreamBeaconTaskFacade.create(
            app, spaceId, uuid, vrMeasurement, video.streamBeacon)
            .map<List<PlayerTask>> { listOf(it) }
    }
}
