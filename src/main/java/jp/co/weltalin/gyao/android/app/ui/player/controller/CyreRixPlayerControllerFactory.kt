/*
 * Builds a SimplePlayerController from the application, tasks and player info, with null as the
 * second argument and true as the last, so no Media, cast manager or VAST client is involved.
 */
package jp.co.weltalin.gyao.android.app.ui.player.controller

import android.app.Application

import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.PlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask
import jp.co.weltalin.gyao.foundation.player.SimplePlayerController

object CyreRixPlayerControllerFactory {

    fun create(app: Application, tasks: List<PlayerTask>, info: Player.Info): PlayerController =
            SimplePlayerController(
                    app,
                    null,
                    tasks,
                    info,
                    true
            )
}
