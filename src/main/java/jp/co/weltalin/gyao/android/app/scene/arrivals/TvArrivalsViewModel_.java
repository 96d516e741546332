/*
 * Builds a TvArrivalsViewModel tied to an Android Context. getInstance_ makes a new instance on
 * every call, and setUpDependencies fills damClient, pageTracker, router and context from the
 * stored context once the superclass constructor has run.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;

public final class TvArrivalsViewModel_
    extends TvArrivalsViewModel
{

    private Context context_;

    private TvArrivalsViewModel_(Context context) {
        this.context_ = context;
        setUpDependencies();
    }

    public static jp.co.weltalin.gyao.android.app.scene.arrivals.TvArrivalsViewModel_ getInstance_(Context context) {
        return new jp.co.weltalin.gyao.android.app.scene.arrivals.TvArrivalsViewModel_(context);
    }

    private void setUpDependencies() {
        this.damClient = jp.co.weltalin.gyao.foundation.network.DamClient_.getInstance_(context_);
        this.pageTracker = jp.co.weltalin.gyao.android.app.track.PageTracker_.getInstance_(context_);
        this.router = jp.co.weltalin.gyao.android.app.Router_.getInstance_(context_);
        this.context = context_;
    }

    /**
     * Swaps the stored context and rebuilds every dependency from it, replacing the previous
     * client, tracker and router.
     */
    public void rebind(Context context) {
        this.context_ = context;
        setUpDependencies();
    }

}
