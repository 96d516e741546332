/*
 * Reacts to an animator finishing by letting the delegate complete its animation, then notifying
 * the delegate's optional callback with the delegate's drawable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class AnimatedDrawableEndListener extends AnimatorListenerAdapter {
    public final DrawableAnimatorDelegate drawable;

    public AnimatedDrawableEndListener(DrawableAnimatorDelegate animatableDrawable) {
        this.drawable = animatableDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs before the callback field is read, so the callback used is whatever is set after
        // completeAnimation returns.
        drawable.completeAnimation();
        Animatable2Compat.AnimationCallback animationCallback = drawable.animationCallback;
        // A null callback is allowed, and the end event then only completes the animation.
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(drawable.drawable);
        }
    }
}
