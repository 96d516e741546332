/*
 * Creates a TvBackgroundManager for a context. rebind replaces the stored context, and the
 * activity to draw on comes only from setActivity.
 */
package jp.co.weltalin.gyao.android.app.scene.tvtop;

import android.content.Context;

public final class TvBackgroundManager_
    extends TvBackgroundManager
{
    private Context context_;

    private TvBackgroundManager_(Context context) {
        context_ = context;
    }

    public static TvBackgroundManager_ getInstance_(Context context) {
        return new TvBackgroundManager_(context);
    }

    public void rebind(Context context) {
        context_ = context;
    }
}
