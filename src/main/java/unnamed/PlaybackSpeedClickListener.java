package unnamed;

import android.view.View;

import jp.co.weltalin.android.voice.ui.VoiceScreenView;

/**
 * Kind 0: the voice screen's close button, passed on to the screen's listener.
 */
public final class PlaybackSpeedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PlaybackSpeedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((VoiceScreenView) target).listener.onCloseClick();
    }
}
