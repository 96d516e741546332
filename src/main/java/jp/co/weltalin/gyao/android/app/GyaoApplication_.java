package jp.co.weltalin.gyao.android.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import jp.co.weltalin.gyao.foundation.value.User;
import jp.co.weltalin.gyao.foundation.yconnect.YConnectManager_;

/**
 * Gives the old beans the running application. GyaoApplication cannot be subclassed, so this
 * holder finds the instance Android created, and carries the old application accessors that the
 * old screens read: TV or not, version code and the logged-in user.
 */
public final class GyaoApplication_ {

    private static GyaoApplication instance_;

    private GyaoApplication_() {
    }

    public static GyaoApplication getInstance() {
        if (instance_ == null) {
            instance_ = (GyaoApplication) currentApplication();
        }
        return instance_;
    }

    public static void setForTesting(GyaoApplication application) {
        instance_ = application;
    }

    /** True on a TV: the configuration's UI mode is television, or the device has the leanback feature. */
    public static boolean isTv(Context context) {
        int modeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return modeType == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The logged-in user's membership, as the login manager last fetched it. */
    public static User getUser(Context context) {
        return YConnectManager_.getInstance_(context).getUser();
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
