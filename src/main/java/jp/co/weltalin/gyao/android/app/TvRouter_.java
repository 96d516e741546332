/*
 * Holds the single TvRouter instance, creating it on the first request and injecting its fragment
 * factory before it is returned.
 */
package jp.co.weltalin.gyao.android.app;

import android.content.Context;

import jp.co.weltalin.gyao.android.app.scene.SceneFragmentFactory_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TvRouter_
    extends TvRouter
{

    private static TvRouter_ instance_;

    private Context context_;

    private TvRouter_(Context context) {
        super(context);
        context_ = context;
    }

    public static TvRouter_ getInstance_(Context context) {
        if (instance_ == null) {
            // Clears the current view-change notifier while the singleton is built, so it is not
            // tied to any view being laid out, and restores it afterwards; only the application
            // context is kept.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TvRouter_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Injects the fragment factory; the router's links and the login come from the Router it
     * extends.
     */
    private void init_() {
        sceneFragmentFactory = SceneFragmentFactory_.getInstance_(context_);
    }

}
