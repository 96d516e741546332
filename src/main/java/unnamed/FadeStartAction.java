package unnamed;

import androidx.core.util.Consumer;

import jp.co.weltalin.android.voice.ui.VoiceScreen2;

/**
 * VoiceScreen.startWithFadeTransition: the screen is reset to listening, shown and faded in.
 */
public final class FadeStartAction implements Consumer<VoiceScreen2> {
    public static final FadeStartAction INSTANCE = new FadeStartAction();

    @Override
    public void accept(VoiceScreen2 view) {
        view.reset();
        view.show();
        view.revealLayout.showWithFade(null);
    }
}
