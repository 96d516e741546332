/*
 * Concrete subclass that fills RankingPageViewModel's injected fields from a Context: the two
 * not-found strings come from resources, plus DamClient, Router and PageTracker instances. The
 * private constructor makes getInstance_ the only way to create one. rebind repeats the injection
 * for a new context.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class RankingPageViewModel_ extends RankingPageViewModel {
    private Context context_;

    private RankingPageViewModel_(Context context) {
        this.context_ = context;
        injectFields();
    }

    public static RankingPageViewModel_ getInstance_(Context context) {
        return new RankingPageViewModel_(context);
    }

    private void injectFields() {
        Resources resources = this.context_.getResources();
        this.defaultNotFoundMessage = resources.getString(R.string.ranking_default_not_found);
        this.premiumNotFoundMessage = resources.getString(R.string.ranking_premium_not_found);
        this.damClient = DamClient_.getInstance_(this.context_);
        this.router = Router_.getInstance_(this.context_);
        this.pageTracker = PageTracker_.getInstance_(this.context_);
    }

    public void rebind(Context context) {
        this.context_ = context;
        injectFields();
    }
}
