/*
 * Loads a player controller together with its task list for a video. It first gets the advertising
 * ID and gives it to a content loader. Then, on the main thread, a media factory turns the loaded
 * content into the controller and task pair. The loader and media factory both receive this
 * instance, so they can use its application, auth manager, cookie, config, tablet flag and info
 * factory. The class also acts as the disrupted-info holder and stores that info in its own
 * PlayerInfoFactory.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.controller

import android.app.Application
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import jp.co.weltalin.gyao.android.app.GyaoApplication
import jp.co.weltalin.gyao.android.app.auth.AuthManager
import jp.co.weltalin.gyao.android.app.config.AppConfig
import jp.co.weltalin.gyao.android.app.ui.player.controller.DisruptedPlayerInfoHolder
import jp.co.weltalin.gyao.android.app.ui.player.controller.PlayerInfoFactory
import jp.co.weltalin.gyao.android.app.ui.player.gyao.model.GyaoPlayerVideo
import jp.co.weltalin.gyao.android.core.domain.model.video.PlaybackSpeed
import jp.co.weltalin.gyao.foundation.ad.AdvertisingId
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.network.YJCookie
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import unnamed.BrightcoveMediaFactory
import unnamed.VideoContentLoader

/**
 * PlayerControllerとタスクリストの読み込みを行う.
 */
class BrightcovePlayerControllerLoader(
    val app: Application,
    val authManager: AuthManager,
    val yjCookie: YJCookie,
    val appConfig: AppConfig
) : DisruptedPlayerInfoHolder {
    /**
     * setDisruptedPlayerInfo writes into this factory, and it is reachable by the helpers that get
     * this instance.
     */
    val playerInfoFactory = PlayerInfoFactory()
    /**
     * Read once from the application when this object is built; later changes are not seen.
     */
    val isTablet = GyaoApplication.get(app).isTablet

    fun loadPlayerControllerWithTaskList(
        video: GyaoPlayerVideo,
        uuid: String,
        bitrate: Int,
        playbackSpeed: PlaybackSpeed
    ): Single<Pair<CastableAdInsertionPlayerController, List<PlayerTask>>> {
        val loader = VideoContentLoader(this, video, uuid)

        // The steps run in order: advertising ID, then content load. Only after observeOn does the
        // media factory run on the main thread. An error at any step ends the Single with that
        // error and skips the later steps.
        return AdvertisingId(app).getInfo()
            .flatMap { advertisingId ->
                loader.apply(advertisingId)
            }.observeOn(AndroidSchedulers.mainThread())
            .flatMap(
                BrightcoveMediaFactory(
                    this,
                    video,
                    bitrate,
                    playbackSpeed
                )
            )
    }

    override fun setDisruptedPlayerInfo(playerInfo: Player.Info?) {
        // The value is passed along unchanged, including null.
        playerInfoFactory.setDisruptedPlayerInfo(info = playerInfo)
    }
}
