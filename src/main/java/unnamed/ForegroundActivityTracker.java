/*
 * Counts activities that have started but not yet stopped, using the application lifecycle
 * callbacks, and notifies the analytics suite singleton on each start and stop. Every read and
 * write of the counter in this class synchronizes on this. A failure inside the stop notification
 * is logged through SuiteLogger. Any other throwable, including a null suite instance, is
 * swallowed so that lifecycle dispatch is not interrupted.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Objects;

import jp.co.weltalin.android.yas.core.YahooAnalyticsSuite;

public class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * When one activity opens another, the new one starts before the old one stops, so the count
     * stays at 1 or more across the switch.
     */
    public int startedActivityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // not use.
    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            synchronized (this) {
                ++startedActivityCount;
            }

            // Throws NullPointerException when no instance exists; the outer catch then swallows
            // it and b.c() is skipped.
            Objects.requireNonNull(YahooAnalyticsSuite.getInstance());
            YahooAnalyticsSuite.b.c();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // not use.
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // not use.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            synchronized (this) {
                --startedActivityCount;
            }
            // As in onActivityStarted, a missing instance skips b.a() silently after the count has
            // already been decremented.
            Objects.requireNonNull(YahooAnalyticsSuite.getInstance());
            try {
                YahooAnalyticsSuite.b.a();
            } catch (Throwable e) {
                SuiteLogger.logError("バッファリングされたログの送信処理に失敗しました。");
                SuiteLogger.logThrowable(e);
            }
        } catch (Throwable ignore) {

        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // not use.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // not use.
    }

    /**
     * True while at least one activity is between onActivityStarted and onActivityStopped.
     */
    public boolean isAnyActivityStarted() {
        synchronized (this) {
            return startedActivityCount > 0;
        }
    }
}
