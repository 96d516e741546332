/*
 * Runnable that stores the arguments of a circle reveal so they can be used later on the layout.
 * Running it starts the circle animation in its showing direction, centred on the stored point,
 * and passes endListener along for completion.
 */
package unnamed;

import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

/**
 * Runs the revealing circle animation once the layout has its size.
 */
public final class ShowCircleRunnable implements Runnable {
    public final RevealAnimationLayout layout;
    public final float centerX;
    public final float centerY;
    public final OnAnimationEndListener endListener;

    public ShowCircleRunnable(RevealAnimationLayout layout, float centerX, float centerY, OnAnimationEndListener endListener) {
        this.layout = layout;
        this.centerX = centerX;
        this.centerY = centerY;
        this.endListener = endListener;
    }

    @Override
    public void run() {
        // True selects the showing direction of the circle.
        layout.animateCircle(true, centerX, centerY, endListener);
    }
}
