/*
 * Creates a fresh MenuViewModel on each getInstance_ call, fills its client, router and tracker
 * from the context, then starts page tracking. rebind repeats this with a new context.
 */
package jp.co.weltalin.gyao.android.app.scene.menu;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.Router_;
import jp.co.weltalin.gyao.android.app.track.PageTracker_;
import jp.co.weltalin.gyao.foundation.network.DamClient_;

public final class MenuViewModel_ extends MenuViewModel {

    private Context context_;

    private MenuViewModel_(Context context) {
        context_ = context;
        init_();
    }

    public static MenuViewModel_ getInstance_(Context context) {
        return new MenuViewModel_(context);
    }

    private void init_() {
        damClient = DamClient_.getInstance_(context_);
        router = Router_.getInstance_(context_);
        pageTracker = PageTracker_.getInstance_(context_);
        context = context_;
        // Runs after the dependencies are set, because the tracking subscription calls
        // pageTracker.
        subscribeToData();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
