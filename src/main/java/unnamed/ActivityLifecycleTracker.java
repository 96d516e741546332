/*
 * Forwards only the start and stop of activities to CustomLogAnalytics; the other lifecycle
 * callbacks are required by the interface and left empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import jp.co.weltalin.android.customlog.CustomLogAnalytics;

/**
 * Registered by CustomLogActivityLifecycleContentProvider: each started activity is a screen of
 * the app session, each stopped one leaves it.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, Android starts the new activity before stopping the old
        // one, so the new start is reported before the old stop.
        CustomLogAnalytics.sessionActive(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        CustomLogAnalytics.sessionInactive(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
