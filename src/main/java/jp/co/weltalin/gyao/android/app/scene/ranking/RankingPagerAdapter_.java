/*
 * Subclass whose only injection is the root context. getInstance_ is the only way to construct it,
 * and rebind swaps in a new context.
 */
package jp.co.weltalin.gyao.android.app.scene.ranking;

import android.content.Context;

public final class RankingPagerAdapter_ extends RankingPagerAdapter {
    private Context context_;

    private RankingPagerAdapter_(Context context) {
        this.context_ = context;
        injectFields();
    }

    public static RankingPagerAdapter_ getInstance_(Context context) {
        return new RankingPagerAdapter_(context);
    }

    private void injectFields() {
        this.context = this.context_;
    }

    public void rebind(Context context) {
        this.context_ = context;
        injectFields();
    }
}
