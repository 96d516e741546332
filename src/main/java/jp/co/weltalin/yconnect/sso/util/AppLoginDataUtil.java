package jp.co.weltalin.yconnect.sso.util;

import android.content.Context;

import jp.co.weltalin.yconnect.sso.AppLoginDataStorage;

/**
 * Helpers over {@link AppLoginDataStorage}.
 */
public final class AppLoginDataUtil {

    private AppLoginDataUtil() {
    }

    /**
     * A login resets the count of app launches made while logged out.
     */
    public static void clearNumOfLaunchAppLogoutState(Context context) {
        new AppLoginDataStorage(context).deleteNumOfLaunchAppLogoutState();
    }
}
