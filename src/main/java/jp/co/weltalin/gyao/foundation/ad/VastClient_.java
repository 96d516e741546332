/*
 * Lazily creates one VastClient for the whole process, bound to the application context, and fills
 * its YConnectManager, XmlHttpClient and context fields. The instance is kept in a static field,
 * so later calls ignore their context argument.
 */
package jp.co.weltalin.gyao.foundation.ad;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.XmlHttpClient_;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VastClient_
    extends VastClient
{

    private static VastClient_ instance_;
    private Context context_;

    private VastClient_(Context context) {
        context_ = context;
    }

    public static VastClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // A null notifier is current while dependencies are built, so they are not linked to
            // the caller's view notifier; the caller's notifier is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the one passed in, so the static instance
            // does not hold on to an Activity.
            instance_ = new VastClient_(context.getApplicationContext());
            instance_.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void initDependencies() {
        yConnectManager = YConnectManager_.getInstance_(context_);
        xmlHttpClient = XmlHttpClient_.getInstance_(context_);
        context = context_;
    }

}
