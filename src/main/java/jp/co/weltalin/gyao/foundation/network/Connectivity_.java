/*
 * Lazily creates one Connectivity_ for the whole process and gives the inherited context field the
 * application context.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Connectivity_ extends Connectivity {

    private Context context_;

    private Connectivity_(Context context) {
        super();
        context_ = context;
    }

    @SuppressWarnings("unused")
    public static Connectivity_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new Connectivity_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static Connectivity_ instance_;

    private void init_() {
        // Connectivity's methods read the inherited context field, so they would fail with it
        // still null if init_ were skipped.
        context = context_;
    }

}
