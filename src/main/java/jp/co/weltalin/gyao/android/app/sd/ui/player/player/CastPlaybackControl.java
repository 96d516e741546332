/*
 * Playback control whose hideControl does nothing, so hide requests leave the controls showing.
 */
package jp.co.weltalin.gyao.android.app.sd.ui.player.player;

import jp.co.weltalin.gyao.foundation.player.MainPlaybackControl;

public class CastPlaybackControl extends MainPlaybackControl {

    @Override
    public void hideControl() {
        // do nothing
    }
}
