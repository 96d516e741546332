/*
 * Reacts to a player status by clearing the fragment's local history. It then either hands the
 * next playlist video to the view model or, when none remains, runs the end-of-playlist steps. All
 * state it reads and writes belongs to the PlayerFragment passed in.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import io.reactivex.functions.Consumer

import jp.co.weltalin.gyao.android.app.R
import jp.co.weltalin.gyao.android.app.sd.ui.player.log.PlayerLogger
import jp.co.weltalin.gyao.android.app.ui.promotion.WatchPromotionDialog
import jp.co.weltalin.gyao.foundation.player.Player

internal class PlayerFragmentCompletionConsumer internal constructor(private val fragment: PlayerFragment) :
    Consumer<Player.Status> {
    override fun accept(it: Player.Status) {
        fragment.localHistoryStore.localHistory = null
        val nextPlaybackVideo = fragment.viewModel2.getNextPlaybackVideo()
        if (nextPlaybackVideo != null) {
            // When a next video exists, assigning newVideo is the only further step, and the
            // end-of-list UI below is skipped.
            fragment.viewModel2.newVideo = nextPlaybackVideo
        } else {
            fragment.isPlayListFinished = true
            fragment.playerLayoutHandler.onNewContent(isLive = false)
            // If the layout has no againWrapper view, findViewById returns null and the visibility
            // change is skipped.
            fragment.requireView().findViewById<ConstraintLayout>(R.id.againWrapper)?.also {
                it.visibility = View.VISIBLE
            }
            val programValue = fragment.viewModel2.programValue
            // The dialog appears only when program data is loaded and the view model approves it.
            // Its callback turns watch on, with PROMOTION_INFO as the source.
            if (programValue != null && fragment.viewModel2.shouldShowWatchPromotion(programValue)) {
                WatchPromotionDialog(fragment.requireContext(), programValue.images) {
                    fragment.toggleWatch(true, PlayerLogger.From.PROMOTION_INFO)
                }.show()
            }
        }
    }
}
