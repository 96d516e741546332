package jp.co.weltalin.gyao.android.app.scene;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.GyaoApplication_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SceneFragmentFactory_
    extends SceneFragmentFactory
{

    private static SceneFragmentFactory_ instance_;

    private Context context_;

    private SceneFragmentFactory_(Context context) {
        context_ = context;
    }

    /**
     * Uses the same lazy singleton pattern as the router. It is built once on the application
     * context, with the global view notifier suspended during injection.
     */
    public static SceneFragmentFactory_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new SceneFragmentFactory_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        application = GyaoApplication_.getInstance();
    }

}
