package unnamed;

import android.animation.ValueAnimator;

import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

/**
 * Redraws the layout on each frame of the circle animation, whose radius draw() reads.
 */
public final class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RevealAnimationLayout layout;

    public RevealUpdateListener(RevealAnimationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.invalidate();
    }
}
