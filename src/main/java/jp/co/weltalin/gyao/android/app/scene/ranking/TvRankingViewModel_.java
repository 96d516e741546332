/*
 * Subclass that fills TvRankingViewModel's DamClient, PageTracker and Router from their
 * getInstance_ factories and sets the root context, all from the Context passed to getInstance_.
 * The constructor is private, and rebind re-injects everything for another context.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class TvRankingViewModel_ extends TvRankingViewModel {
    private Context context_;

    private TvRankingViewModel_(Context context) {
        this.context_ = context;
        injectFields();
    }

    public static TvRankingViewModel_ getInstance_(Context context) {
        return new TvRankingViewModel_(context);
    }

    private void injectFields() {
        this.damClient = DamClient_.getInstance_(this.context_);
        this.pageTracker = PageTracker_.getInstance_(this.context_);
        this.router = Router_.getInstance_(this.context_);
        this.context = this.context_;
    }

    public void rebind(Context context) {
        this.context_ = context;
        injectFields();
    }
}
