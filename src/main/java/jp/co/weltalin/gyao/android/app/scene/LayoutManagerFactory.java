/*
 * Chooses the layout manager for scene lists: a plain vertical list on phones and a grid on
 * tablets, whose column count follows the current orientation.
 */
package jp.co.weltalin.gyao.android.app.scene;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;

public class LayoutManagerFactory {
    public static final double ASPECT_RATIO = 0.75;
    public static final int SPAN_COUNT_PORTRAIT = 3;
    public static final int SPAN_COUNT_LANDSCAPE = 4;

    /**
     * Returns the grid through its LinearLayoutManager supertype, so callers can take either
     * result the same way.
     */
    public static LinearLayoutManager createLayoutManager(Context context) {
        if (GyaoApplication_.getInstance().isTablet()) {
            return createGridLayoutManager(context);
        }
        return createLinearLayoutManager(context);
    }

    public static GridLayoutManager createGridLayoutManager(Context context) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Example: a tablet in landscape gets 4 columns and one in portrait gets 3; the
        // orientation is read only once, so after a rotation the caller must set a new layout
        // manager.
        int spanCount = landscape ? SPAN_COUNT_LANDSCAPE : SPAN_COUNT_PORTRAIT;
        return new GridLayoutManager(context, spanCount);
    }

    public static LinearLayoutManager createLinearLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }
}
