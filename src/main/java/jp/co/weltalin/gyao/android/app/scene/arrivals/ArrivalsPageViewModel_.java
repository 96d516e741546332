/*
 * Fills the injected fields of ArrivalsPageViewModel from one Context: the two not-found strings
 * come from its resources, and the DAM client, router and page tracker are the instances obtained
 * for that context. Each getInstance_ call builds a new view model.
 */
package jp.co.weltalin.gyao.android.app.scene.arrivals;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class ArrivalsPageViewModel_ extends ArrivalsPageViewModel {
    private Context context;

    private ArrivalsPageViewModel_(Context context) {
        this.context = context;
        injectFields();
    }

    public static ArrivalsPageViewModel_ getInstance_(Context context) {
        return new ArrivalsPageViewModel_(context);
    }

    private void injectFields() {
        Resources resources = context.getResources();
        notFoundMessage = resources.getString(R.string.arrivals_not_found);
        premiumNotFoundMessage = resources.getString(R.string.arrivals_premium_not_found);
        damClient = DamClient_.getInstance_(context);
        router = Router_.getInstance_(context);
        pageTracker = PageTracker_.getInstance_(context);
    }

    /**
     * Swaps in the new context and repeats every injection, so the strings and services are looked
     * up again for it.
     */
    public void rebind(Context context) {
        this.context = context;
        injectFields();
    }
}
