/*
 * An RxJava 1 action that holds an activity and a URL. Each YConnectManager.Info it receives is
 * forwarded unchanged, together with both of them, to the static
 * LogoutViewModel.handleLogoutNavigation.
 */
package unnamed;

import android.app.Activity;

import jp.co.weltalin.gyao.android.app.scene.logout.LogoutViewModel;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager;

import rx.functions.Action1;

// After logout, finishes the activity and opens the URL that asked for it.
public final class LogoutAction implements Action1<YConnectManager.Info> {
    private final Activity activity;
    /**
     * Stored as given; this class never checks it for null or empty.
     */
    private final String url;

    private LogoutAction(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public static LogoutAction create(Activity activity, String url) {
        return new LogoutAction(activity, url);
    }

    @Override
    public void call(YConnectManager.Info info) {
        LogoutViewModel.handleLogoutNavigation(activity, url, info);
    }
}
