/*
 * Feeds each animation frame's Int value to the fragment's againWrapper as next-program progress,
 * and does nothing while the binding or the wrapper is null.
 */
package unnamed

import android.animation.ValueAnimator

import jp.co.weltalin.gyao.android.app.ui.player.gyao.GyaoPlayerFragment

class PlayerAnimationUpdateListener(
    val fragment: GyaoPlayerFragment
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        fragment.binding?.againWrapper?.setNextProgramProgress(animation?.animatedValue as Int)
    }
}
