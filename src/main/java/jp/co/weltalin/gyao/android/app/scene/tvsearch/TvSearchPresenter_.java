/*
 * Keeps a context and copies it into rootContext, once when getInstance_ creates the presenter and
 * again each time rebind supplies a new one.
 */
package jp.co.weltalin.gyao.android.app.scene.tvsearch;

import android.content.Context;

public final class TvSearchPresenter_
    extends TvSearchPresenter
{

    private Context context_;

    private TvSearchPresenter_(Context context) {
        context_ = context;
        restoreRootContext();
    }

    public static TvSearchPresenter_ getInstance_(Context context) {
        return new TvSearchPresenter_(context);
    }

    private void restoreRootContext() {
        rootContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        restoreRootContext();
    }

}
