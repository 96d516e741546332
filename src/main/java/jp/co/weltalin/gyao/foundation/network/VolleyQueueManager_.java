/*
 * Generated singleton holder for the queue manager. The first getInstance_ call builds the manager
 * with the application context, which creates and starts the queue. It then injects the cookie
 * helper singleton, and later calls return the same instance.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VolleyQueueManager_
    extends VolleyQueueManager
{

    private Context context_;
    private static VolleyQueueManager_ instance_;

    private VolleyQueueManager_(Context context) {
        super(context);
        context_ = context;
    }

    public static VolleyQueueManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the long-lived singleton does not keep an
            // Activity alive.
            instance_ = new VolleyQueueManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // Runs after the superclass constructor, so yjCookie is still null while resetQueue
        // executes.
        yjCookie = YjCookie_.getInstance_(context_);
    }

}
