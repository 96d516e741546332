/*
 * Handles a player exception by releasing the player controller, storing the exception info as
 * disrupted-player info and swapping the player container's contents for an error view. A
 * device-count-limit exception gets a registration error view whose button opens the devices
 * screen. Any other exception gets a generic error view with a reload button. Finally, the
 * exception is logged when a video id is known.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import io.reactivex.functions.Consumer

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.DeviceRegistrationNumberErrorView
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PlayerErrorView
import jp.co.weltalin.gyao.foundation.player.Player
import jp.co.weltalin.gyao.foundation.player.StreamCheckTask

internal class PlayerFragmentPlayerExceptionConsumer internal constructor(private val fragment: PlayerFragment) :
    Consumer<Player.PlayerException> {
    override fun accept(ex: Player.PlayerException) {
        fragment.playerView.releasePlayerController()
        fragment.viewModel2.disruptedPlayerInfo = ex.info
        // If the fragment has no context, error stays null, so the container below is only
        // cleared.
        val error: LinearLayout? = if (ex is StreamCheckTask.DeviceCountLimitExceededException) {
            fragment.context?.let { context ->
                DeviceRegistrationNumberErrorView(context).apply {
                    setButtonClickListener {
                        fragment.viewModel2.disruptedPlayerInfo = null
                        fragment.listener?.openDevicesActivity()
                    }
                }
            }
        } else {
            fragment.context?.let { context ->
                PlayerErrorView(context).apply {
                    bind(ex)
                    setOnReloadButtonClickListener {
                        visibility = View.GONE
                        fragment.viewModel2.disruptedPlayerInfo = null
                        fragment.viewModel2.videoValue?.sameVideo?.let { fragment.viewModel2.newVideo = it }
                    }
                }
            }
        }
        with(fragment.requireView().findViewById<FrameLayout>(R.id.playerContainer)) {
            removeAllViews()
            error?.let { addView(it) }
        }
        // Without a videoUniId the method returns early and no exception log is sent.
        val videoUniId = fragment.viewModel2.videoValue?.video?.videoUniId ?: return
        fragment.viewModel2.sendPlayerExceptionLog(fragment.playerView.contentType(), ex, videoUniId)
    }
}
