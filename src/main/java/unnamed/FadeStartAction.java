package unnamed;

import androidx.core.util.Consumer;

import jp.co.weltalin.android.voice.ui.VoiceScreenView;

/**
 * VoiceScreen.startWithFadeTransition: the screen is reset to listening, shown and faded in.
 */
public final class FadeStartAction implements Consumer<VoiceScreenView> {
    public static final FadeStartAction INSTANCE = new FadeStartAction();

    @Override
    public void accept(VoiceScreenView view) {
        view.reset();
        view.show();
        view.revealLayout.showWithFade(null);
    }
}
