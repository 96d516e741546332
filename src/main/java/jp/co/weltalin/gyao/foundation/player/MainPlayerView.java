/*
 * Main content player view: it creates a MainPlaybackControl while the view is being constructed,
 * wires it to the child views in init, and mirrors the fullscreen state on the scale toggle.
 */
package jp.co.weltalin.gyao.foundation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

public class MainPlayerView extends PlayerView {
    public ToggleButton scaleButton;
    /**
     * Runs during field initialisation, before the constructor body, so an override of
     * createPlaybackControl runs before a subclass's own fields are set.
     */
    public final MainPlaybackControl playbackControl = createPlaybackControl();

    public MainPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainPlaybackControl createPlaybackControl() {
        return new MainPlaybackControl();
    }

    @Deprecated
    public void hideControl() {
        playbackControl.hideControl();
    }

    /**
     * The scale argument is only stored, after the control is wired; setFullscreen depends on it,
     * so init must run first.
     */
    public void init(ViewGroup block, View infoGroup, ToggleButton play, ToggleButton scale,
                     ViewStub shutter, TextView playbackTime, TextView totalTime, SeekBar progressBar) {
        playbackControl.init(this, infoGroup, play, shutter, playbackTime, totalTime, progressBar);
        super.init(block, playbackControl);
        this.scaleButton = scale;
    }

    public void setFullscreen(boolean fullscreen) {
        scaleButton.setChecked(fullscreen);
    }

    @Deprecated
    public void showControl() {
        playbackControl.showControl();
    }
}
