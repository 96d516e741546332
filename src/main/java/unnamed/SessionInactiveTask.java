/*
 * Runnable that reports a session to analytics when its last screen leaves, copying the session
 * parameters into a page data object before logging and flushing the event.
 */
package unnamed;

import jp.co.weltalin.android.customlog.CustomLogPageData;

/**
 * A screen of the session left the front; when the last one did, the session is logged and
 * reset.
 */
public class SessionInactiveTask implements Runnable {
    private final UserCountStore store;
    private final String type;
    private final String subType;

    public SessionInactiveTask(UserCountStore store, String type, String subType) {
        this.store = store;
        this.type = type;
        this.subType = subType;
    }

    @Override
    public void run() {
        try {
            SessionRegistry.Session session = store.session(type, subType);
            // A positive result means this was the last screen of the session.
            if (session.endScreen() > 0) {
                CustomLogPageData data = new CustomLogPageData();
                // Each session parameter is copied into the page data through putChecked.
                for (java.util.Map.Entry<String, String> entry : session.toParams().entrySet()) {
                    data.putChecked(entry.getKey(), entry.getValue());
                }
                // The parameters are already copied into data, so the session can be reset before
                // the event is logged.
                session.reset();
                store.analytics.logEvent("yssensanalytics_session", data);
                store.analytics.flush();
            }
        } catch (Exception e) {
            // Any failure is reported rather than thrown, so the runnable never fails its caller.
            AnalyticsUtils.logException("SessionInactiveTask", e);
        }
    }
}
