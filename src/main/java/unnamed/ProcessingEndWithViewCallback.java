package unnamed;

import jp.co.weltalin.android.voice.ui.VoiceScreen;
import jp.co.weltalin.android.voice.ui.internal.view.OnAnimationEndListener;

/**
 * The end of the processing animation, for an end toward a view: the view is asked for only now,
 * after the animation, and the screen closes in a circle toward it (a fade when there is none).
 */
public final class ProcessingEndWithViewCallback implements OnAnimationEndListener {
    public final VoiceScreen screen;
    public final VoiceScreen.GetViewCallback callback;

    public ProcessingEndWithViewCallback(VoiceScreen screen, VoiceScreen.GetViewCallback callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd() {
        screen.screenEventListener.onProcessingAnimationEnd();
        screen.endWithCircleTransition(callback.onGetView());
    }
}
