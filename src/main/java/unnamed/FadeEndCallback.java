package unnamed;

import jp.co.weltalin.android.voice.ui.VoiceScreen;
import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener;

/**
 * The end of VoiceScreen's fade or circle hiding: once the screen has faded out, it is torn down.
 */
public final class FadeEndCallback implements OnAnimationEndListener {
    public final VoiceScreen screen;

    public FadeEndCallback(VoiceScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd() {
        screen.tearDown();
    }
}
