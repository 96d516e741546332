/*
 * Builds the castable, ad-inserting player controller for a media item and its player tasks. It
 * wires in the GyaoCastManager object for casting. The VAST client defaults to the shared
 * instance, but callers may pass another one, so the controller can be built with a different
 * client.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.controller

import android.app.Application
import jp.co.weltalin.gyao.foundation.ad.VastClient
import jp.co.weltalin.gyao.foundation.cast.GyaoCastManager
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.value.Media

object BrightcovePlayerControllerFactory {
    fun create(
        app: Application,
        media: Media,
        tasks: List<PlayerTask>,
        info: Player.Info,
        vastClient: VastClient = VastClient.getInstance()
    ): CastableAdInsertionPlayerController {
        return CastableAdInsertionPlayerController(
            app,
            media,
            tasks,
            info,
            GyaoCastManager,
            vastClient
        )
    }
}
