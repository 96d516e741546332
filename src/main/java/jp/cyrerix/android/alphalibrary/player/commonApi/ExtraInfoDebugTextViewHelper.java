/*
 * Extends ExoPlayer's DebugTextViewHelper so the debug text shows the player-state, video and
 * audio lines, then a caller-supplied extra line.
 */
package jp.cyrerix.android.alphalibrary.player.commonApi;

import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.DebugTextViewHelper;

public class ExtraInfoDebugTextViewHelper extends DebugTextViewHelper {

    public String extraInfo;

    public ExtraInfoDebugTextViewHelper(SimpleExoPlayer player, TextView textView, String extraInfo) {
        super(player, textView);
        this.extraInfo = extraInfo;
    }

    @Override
    public String getDebugString() {
        // extraInfo is read on each refresh, so assigning the public field changes the next text.
        // A null value prints as "null".
        return getPlayerStateString() + getVideoString() + getAudioString() + "\n" + extraInfo;
    }
}
