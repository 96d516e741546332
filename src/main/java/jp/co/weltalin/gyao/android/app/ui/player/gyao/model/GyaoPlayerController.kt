/*
 * Bundles a castable ad-insertion player controller, the program and video it plays, and the
 * player tasks into one value.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao.model

import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController
import jp.co.weltalin.gyao.foundation.player.PlayerTask

/**
 * As a data class, equals, hashCode and copy() cover exactly these three fields.
 */
data class GyaoPlayerController(
    val castableAdInsertionPlayerController: CastableAdInsertionPlayerController,
    val programAndVideo: GyaoProgramAndVideo,
    val playerTaskList: List<PlayerTask>
)
