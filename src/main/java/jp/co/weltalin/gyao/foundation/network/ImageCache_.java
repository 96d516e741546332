/*
 * Keeps one ImageCache for the whole process, built on the first getInstance_ call. init_ is
 * empty, so no fields are injected here, and later calls return the same object.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageCache_ extends ImageCache
{
    private Context context_;
    private static ImageCache_ instance_;

    private ImageCache_(Context context) {
        context_ = context;
    }

    public static ImageCache_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored rather than the caller's, so the long-lived
            // instance does not hold on to an activity.
            instance_ = new ImageCache_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
    }
}
