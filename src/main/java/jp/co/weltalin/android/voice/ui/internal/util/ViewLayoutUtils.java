package jp.co.weltalin.android.voice.ui.internal.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * Layout helpers for the voice screen's views.
 */
public final class ViewLayoutUtils {

    private ViewLayoutUtils() {
    }

    /** Sets the bottom margin of a view whose layout params have margins. */
    public static void setBottomMargin(@NonNull View view, int bottomMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }
}
