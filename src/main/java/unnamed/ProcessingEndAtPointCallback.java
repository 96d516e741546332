package unnamed;

import jp.co.weltalin.android.voice.ui.VoiceScreen;
import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener;

/**
 * The end of the processing animation, for an end at a point: the listener hears of it, then the
 * screen closes in a circle toward (x, y).
 */
public final class ProcessingEndAtPointCallback implements OnAnimationEndListener {
    public final VoiceScreen screen;
    public final float x;
    public final float y;

    public ProcessingEndAtPointCallback(VoiceScreen screen, float x, float y) {
        this.screen = screen;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onAnimationEnd() {
        screen.screenEventListener.onProcessingAnimationEnd();
        screen.endWithCircleTransition(x, y);
    }
}
