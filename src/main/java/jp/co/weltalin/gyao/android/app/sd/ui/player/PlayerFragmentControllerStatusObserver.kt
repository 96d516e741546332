/*
 * Observes the status of loading a castable ad-insertion player controller. Loading is ignored,
 * and Success passes the controller to the fragment. Error replaces the player container's
 * contents with an error view whose reload button retries the current video.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.view.PlayerErrorView
import jp.co.weltalin.gyao.android.core.domain.model.Status
import jp.co.weltalin.gyao.foundation.cast.player.CastableAdInsertionPlayerController

internal class PlayerFragmentControllerStatusObserver internal constructor(private val fragment: PlayerFragment) :
    Observer<Status<CastableAdInsertionPlayerController>> {
    override fun onChanged(status: Status<CastableAdInsertionPlayerController>?) {
        // A null status is not Loading but matches neither branch below, so it does nothing.
        if (status != Status.Loading) {
            if (status is Status.Success) {
                fragment.onNewPlayerController(status.data)
            } else if (status is Status.Error) {
                val context = fragment.requireContext()
                val error = PlayerErrorView(context).apply {
                    bind(status.throwable)
                    setOnReloadButtonClickListener {
                        // On reload, the error view hides itself and clears the stored
                        // disrupted-player info. It then re-requests the same video if the view
                        // model still holds one.
                        visibility = View.GONE
                        fragment.viewModel2.disruptedPlayerInfo = null
                        fragment.viewModel2.videoValue?.sameVideo?.let { fragment.viewModel2.newVideo = it }
                    }
                }
                with(fragment.requireView().findViewById<FrameLayout>(R.id.playerContainer)) {
                    // Clearing first means the error view replaces whatever the container held
                    // instead of stacking on top of it.
                    removeAllViews()
                    addView(error)
                }
            }
        }
    }
}
