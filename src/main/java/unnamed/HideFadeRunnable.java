package unnamed;

import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener;
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout;

/**
 * Runs the fade-out once the layout has its size. The kind is the caller's tag for the action.
 */
public final class HideFadeRunnable implements Runnable {
    public final RevealAnimationLayout layout;
    public final OnAnimationEndListener endListener;
    public final int kind;

    public HideFadeRunnable(RevealAnimationLayout layout, OnAnimationEndListener endListener, int kind) {
        this.layout = layout;
        this.endListener = endListener;
        this.kind = kind;
    }

    @Override
    public void run() {
        layout.animateFade(false, endListener);
    }
}
