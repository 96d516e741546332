package unnamed;

import androidx.core.util.Consumer;

import jp.co.weltalin.android.voice.ui.VoiceScreenView;

/**
 * VoiceScreen.startWithCircleTransition: the screen is reset to listening, shown and revealed in a
 * circle that grows from (x, y).
 */
public final class CircleStartAction implements Consumer<VoiceScreenView> {
    public final float x;
    public final float y;

    public CircleStartAction(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void accept(VoiceScreenView view) {
        view.reset();
        view.show();
        view.revealLayout.showWithCircle(x, y, null);
    }
}
