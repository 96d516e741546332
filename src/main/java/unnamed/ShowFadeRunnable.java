/*
 * Runnable that stores a layout and an end listener so it can later start the layout's fade in its
 * showing direction and pass the listener along.
 */
package unnamed;

import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

/**
 * Runs the fade-in once the layout has its size.
 */
public final class ShowFadeRunnable implements Runnable {
    public final RevealAnimationLayout layout;
    public final OnAnimationEndListener endListener;

    public ShowFadeRunnable(RevealAnimationLayout layout, OnAnimationEndListener endListener) {
        this.layout = layout;
        this.endListener = endListener;
    }

    @Override
    public void run() {
        // True selects the fade-in direction.
        layout.animateFade(true, endListener);
    }
}
