/*
 * Builds the Brightcove-backed player controller for a program and video and publishes it as a
 * Status, where null means no controller. load() replaces any earlier request, chooses the
 * playback speed and passes the video, device Uuid and maximum bitrate to the Brightcove loader.
 * clear() and setDisruptedPlayerInfo() forward the interrupted player's info to that same loader.
 * brightcoveLoader is created once per instance and shared by all these calls.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.loader

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.rxjava3.disposables.Disposable

import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.config.AppConfig
import jp.co.weltalin.gyao.android.app.ui.player.VideoPlayerParameter
import jp.co.weltalin.gyao.android.app.ui.player.gyao.controller.BrightcovePlayerControllerLoader
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerController
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoProgramAndVideo
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.Uuid
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.player.Player


class GyaoPlayerControllerLoader(
    private val app: Application,
    authManager: AuthManager,
    yjCookie: YJCookie,
    private val videoPlayerParameter: VideoPlayerParameter,
    appConfig: AppConfig
) {

    val playerController: MutableLiveData<Status<GyaoPlayerController>>
        get() = _playerController

    private val _playerController = MutableLiveData<Status<GyaoPlayerController>>()
    private var disposable: Disposable = Disposable.empty()
    private val brightcoveLoader =
        BrightcovePlayerControllerLoader(app, authManager, yjCookie, appConfig)

    /**
     * Uses value, so it must run on the main thread. The player info is passed to the Brightcove
     * loader before observers see null.
     */
    fun clear(playerInfo: Player.Info?) {
        setDisruptedPlayerInfo(playerInfo)
        _playerController.value = null
    }

    fun load(data: GyaoProgramAndVideo) {
        disposable.dispose()
        if (data.isPlayable) {
            // The user's speed applies only when the video allows speed changes. For example, with
            // allowPlaybackSpeedChange false, a stored 1.5x setting is ignored and NORMAL is used.
            val playbackSpeed = if (data.video.allowPlaybackSpeedChange.value) {
                videoPlayerParameter.playbackSpeed
            } else {
                PlaybackSpeed.NORMAL
            }
            // On success, the controller, the program data and the task list are wrapped in one
            // GyaoPlayerController; errors are posted as Status.Error.
            disposable = brightcoveLoader
                .loadPlayerControllerWithTaskList(
                    data.video,
                    Uuid.load(app),
                    videoPlayerParameter.maxBitrate,
                    playbackSpeed
                )
                .subscribe({ (controller, tasks) -> notifyLoadResult(GyaoPlayerController(controller, data, tasks)) }, { _playerController.postValue(Status.Error(it)) })
        } else {
            // A video that cannot be played publishes null, the same state clear() leaves.
            _playerController.postValue(null)
        }
    }

    fun onCleared() {
        disposable.dispose()
    }

    fun setDisruptedPlayerInfo(playerInfo: Player.Info?) {
        brightcoveLoader.setDisruptedPlayerInfo(playerInfo)
    }

    /**
     * Sets value instead of posting it, so the success callback must arrive on the main thread.
     */
    private fun notifyLoadResult(controller: GyaoPlayerController) {
        _playerController.value = Status.Success(controller)
    }
}
