/*
 * Subclass that fills RankingViewModel's DamClient, Router and PageTracker from their getInstance_
 * factories and sets the root context, all from the Context passed to getInstance_. Fields are set
 * in the private constructor, before any caller can use the instance, and rebind re-injects them
 * for another context.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class RankingViewModel_ extends RankingViewModel {
    private Context context_;

    private RankingViewModel_(Context context) {
        this.context_ = context;
        injectFields();
    }

    public static RankingViewModel_ getInstance_(Context context) {
        return new RankingViewModel_(context);
    }

    private void injectFields() {
        this.damClient = DamClient_.getInstance_(this.context_);
        this.router = Router_.getInstance_(this.context_);
        this.pageTracker = PageTracker_.getInstance_(this.context_);
        this.context = this.context_;
    }

    public void rebind(Context context) {
        this.context_ = context;
        injectFields();
    }
}
