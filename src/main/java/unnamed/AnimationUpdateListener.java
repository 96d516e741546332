/*
 * Serves as an animator update listener whose action depends on kind. Kind 0 redraws a BeatingView
 * on every frame. Any other kind copies the animated Integer into the bottom padding of a
 * BottomNavigationBehavior's snackbar, keeping its other paddings.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

import jp.co.weltalin.android.voice.ui.internal.view.BeatingView;
import jp.co.weltalin.gyao.android.app.view.bottomnav.BottomNavigationBehavior;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The target is cast according to kind, so a mismatched target and kind throw
        // ClassCastException on the first frame.
        switch (this.kind) {
            case 0:
                ((BeatingView) this.target).invalidate();
                return;
            default:
                BottomNavigationBehavior bottomNavigationBehavior = (BottomNavigationBehavior) this.target;
                FrameLayout frameLayout = bottomNavigationBehavior.snackbar;
                // With no snackbar attached, the frame is skipped.
                if (frameLayout != null) {
                    frameLayout.setPadding(frameLayout.getPaddingLeft(), bottomNavigationBehavior.snackbar.getPaddingTop(), bottomNavigationBehavior.snackbar.getPaddingRight(), ((Integer) valueAnimator.getAnimatedValue()).intValue());
                    return;
                }
                return;
        }
    }
}
