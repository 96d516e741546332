/*
 * Lazily creates one VmapClient for the whole process, bound to the application context, and
 * injects its XmlHttpClient. Later calls return the cached instance and ignore their context
 * argument.
 */
package jp.co.weltalin.gyao.foundation.ad;

import android.content.Context;

import jp.co.weltalin.gyao.foundation.network.XmlHttpClient_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VmapClient_
    extends VmapClient
{

    private static VmapClient_ instance_;
    private Context context_;

    private VmapClient_(Context context) {
        context_ = context;
    }

    public static VmapClient_ getInstance_(Context context) {
        if (instance_ == null) {
            // The caller's view notifier is swapped out for null while the instance is built and
            // is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new VmapClient_(context.getApplicationContext());
            instance_.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void initDependencies() {
        // Only the HTTP client is injected here; context_ is not copied to any field of
        // VmapClient.
        xmlHttpClient = XmlHttpClient_.getInstance_(context_);
    }

}
