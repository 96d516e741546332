/*
 * Supplies the single YConnectManager: getInstance_ builds it on first call, and init_ then fills
 * the context field that authManager() and the DAM client lookups read.
 */
package jp.co.weltalin.gyao.foundation.yconnect;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class YConnectManager_
    extends YConnectManager
{
    private Context context_;
    private static YConnectManager_ instance_;

    private YConnectManager_(Context context) {
        context_ = context;
    }

    public static YConnectManager_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is kept rather than the caller's, so the singleton does not
            // hold an activity.
            instance_ = new YConnectManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        context = context_;
    }
}
