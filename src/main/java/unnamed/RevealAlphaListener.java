/*
 * Update listener for the reveal layout's fade animation: on every frame the animator's current
 * value becomes the layout's alpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

/**
 * Applies the fade animation's value as the layout's alpha.
 */
public final class RevealAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final RevealAnimationLayout layout;

    public RevealAlphaListener(RevealAnimationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs the animator to produce Float values; any other value type throws
        // ClassCastException here.
        layout.setAlpha((float) animation.getAnimatedValue());
    }
}
