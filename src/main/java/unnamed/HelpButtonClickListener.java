package unnamed;

import android.view.View;

import jp.co.weltalin.android.voice.ui.VoiceScreenView;

/**
 * Kind 0: the voice screen's help button, passed on to the screen's listener.
 */
public final class HelpButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public HelpButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((VoiceScreenView) target).listener.onHelpClick();
    }
}
