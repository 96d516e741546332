/*
 * Moves to the next program automatically when the countdown animation finishes. The end callback
 * logs an auto-transition event and then asks the view model to route to the next video; the other
 * callbacks do nothing.
 */
package jp.co.weltalin.gyao.android.app.ui.player.gyao

import android.animation.Animator

class NextProgramAnimatorListener(private val fragment: GyaoPlayerFragment) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        // The log is sent before routing, so it is recorded before the transition starts.
        fragment.viewModel.sendNextProgramAutoTransitionEvent()
        // カウントダウン終了時、自動的に次の番組へ遷移
        fragment.viewModel.routeNextProgramVideo()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
