package jp.co.weltalin.gyao.android.app.track;

import android.content.Context;

import jp.co.weltalin.android.customlog.CustomLogAnalytics;

/**
 * Opens an app session in the custom log analytics on start and closes it on stop. rootContext is
 * set by the subclass that builds the tracker.
 */
public class SessionTracker {
    protected Context rootContext;

    public void start() {
        CustomLogAnalytics.sessionActive(rootContext, CustomLogAnalytics.SENDER_TYPE_APP, "");
    }

    public void stop() {
        CustomLogAnalytics.sessionInactive(rootContext, CustomLogAnalytics.SENDER_TYPE_APP, "");
    }
}
