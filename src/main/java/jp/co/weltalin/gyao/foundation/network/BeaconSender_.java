/*
 * Lazily creates a single BeaconSender_ bound to the application context. Its queueManager is
 * wired to the shared VolleyQueueManager_ singleton.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BeaconSender_ extends BeaconSender {

    private Context context_;

    private BeaconSender_(Context context) {
        super();
        context_ = context;
    }

    @SuppressWarnings("unused")
    public static BeaconSender_ getInstance_(Context context) {
        if (instance_ == null) {
            // The current view-change notifier is detached while the instance is built and
            // initialised, then put back unchanged.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Holding the application context keeps the long-lived singleton from retaining a
            // caller's Activity or other short-lived context.
            instance_ = new BeaconSender_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private static BeaconSender_ instance_;

    private void init_() {
        queueManager = VolleyQueueManager_.getInstance_(context_);
    }

}
