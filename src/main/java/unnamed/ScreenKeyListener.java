package unnamed;

import android.view.KeyEvent;
import android.view.View;

import jp.co.weltalin.android.voice.ui.VoiceScreenView;

/**
 * The voice screen's back key: its release goes to the screen's listener as a back press; other
 * keys are left to the window.
 */
public final class ScreenKeyListener implements View.OnKeyListener {
    public final VoiceScreenView screen;

    public ScreenKeyListener(VoiceScreenView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            screen.listener.onBackPress();
        }
        return true;
    }
}
