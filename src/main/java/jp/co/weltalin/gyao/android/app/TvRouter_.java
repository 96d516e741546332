package jp.co.weltalin.gyao.android.app;

import android.content.Context;
import android.content.res.Resources;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvRouter_
    extends TvRouter
{

    private static TvRouter_ instance_;

    private Context context_;

    private TvRouter_(Context context) {
        context_ = context;
    }

    /**
     * Built once, lazily, on the application context, so the singleton never holds on to an
     * Activity passed in by a caller.
     */
    public static TvRouter_ getInstance_(Context context) {
        if (instance_ == null) {
            // The global notifier is cleared while this bean is injected, so building it does not
            // register with a view that is being set up. The previous notifier is put back
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TvRouter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fills the parent's string fields and injected beans. afterInject runs last, so it sees every
     * field already set.
     */
    private void init_() {
        Resources resources_ = context_.getResources();
        stringRes372 = resources_.getString(2131427700);
        stringRes105 = resources_.getString(2131427433);
        stringRes329 = resources_.getString(2131427657);
        stringRes232 = resources_.getString(2131427560);
        stringRes300 = resources_.getString(2131427628);
        stringRes229 = resources_.getString(2131427557);
        stringRes314 = resources_.getString(2131427642);
        stringRes346 = resources_.getString(2131427674);
        stringRes327 = resources_.getString(2131427655);
        stringRes273 = resources_.getString(2131427601);
        stringRes302 = resources_.getString(2131427630);
        stringRes303 = resources_.getString(2131427631);
        stringRes265 = resources_.getString(2131427593);
        stringRes266 = resources_.getString(2131427594);
        stringRes339 = resources_.getString(2131427667);
        stringRes275 = resources_.getString(2131427603);
        stringRes274 = resources_.getString(2131427602);
        stringRes279 = resources_.getString(2131427607);
        stringRes276 = resources_.getString(2131427604);
        stringRes278 = resources_.getString(2131427606);
        stringRes277 = resources_.getString(2131427605);
        stringRes280 = resources_.getString(2131427608);
        stringRes148 = resources_.getString(2131427476);
        stringRes149 = resources_.getString(2131427477);
        stringRes147 = resources_.getString(2131427475);
        application = GyaoApplication_.getInstance();
        yConnectManager = YConnectManager_.getInstance_(context_);
        sceneFragmentFactory = SceneFragmentFactory_.getInstance_(context_);
        context = context_;
        afterInject();
    }

}
