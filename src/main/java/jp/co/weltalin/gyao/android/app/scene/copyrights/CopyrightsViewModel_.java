package jp.co.weltalin.gyao.android.app.scene.copyrights;

import android.content.Context;

public final class CopyrightsViewModel_
    extends CopyrightsViewModel
{

    private Context context_;

    private CopyrightsViewModel_(Context context) {
        this.context_ = context;
        setUpDependencies();
    }

    public static CopyrightsViewModel_ getInstance_(Context context) {
        return new CopyrightsViewModel_(context);
    }

    private void setUpDependencies() {
        this.damClient = jp.co.weltalin.gyao.foundation.network.DamClient_.getInstance_(context_);
        this.pageTracker = jp.co.weltalin.gyao.android.app.track.PageTracker_.getInstance_(context_);
        this.context = context_;
    }

    /**
     * Replaces the context and rebuilds both clients from it.
     */
    public void rebind(Context context) {
        this.context_ = context;
        setUpDependencies();
    }

}
