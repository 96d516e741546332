package jp.co.weltalin.android.ads.ui.carousel;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.FrameLayout;

/**
 * Gives a carousel frame its highlight: the palette's highlight colour is drawn over the frame's
 * content while it is pressed.
 */
public final class HighlightHelper {

    private HighlightHelper() {
    }

    public static void setHighlight(FrameLayout frame, int highlightColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(highlightColor));
        frame.setForeground(drawable);
    }
}
