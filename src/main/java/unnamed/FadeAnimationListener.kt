/*
 * A listener bound to one MobilePlaybackControl. Start and repeat do nothing, and only the end
 * sets the control view to GONE, which, unlike INVISIBLE, also frees its layout space.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import jp.co.weltalin.gyao.foundation.player.MobilePlaybackControl

/**
 * Hides the control view once its fade-out has run.
 */
class FadeAnimationListener(private val control: MobilePlaybackControl) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        control.controlView.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
