package jp.co.weltalin.gyao.android.app.ui.player.controller

import android.app.Application

import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.value.Media

object BrightcovePlayerControllerFactory {

    /**
     * By default the app-wide VastClient.getInstance() is used; pass vastClient to replace it.
     * Every controller gets the same GyaoCastManager object.
     */
    fun create(app: Application, media: Media, tasks: List<PlayerTask>, info: Player.Info, vastClient: VastClient = VastClient.getInstance()) =
            CastableAdInsertionPlayerController(
                    app,
                    media,
                    tasks,
                    info,
                    GyaoCastManager,
                    vastClient
            )
}
