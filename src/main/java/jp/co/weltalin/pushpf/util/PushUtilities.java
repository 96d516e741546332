package jp.co.weltalin.pushpf.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PushUtilities {

	// SDKバージョン
	public static final String SDK_VERSION = "5.2.0";
	// release or debug
	public static final String BUILD_TYPE = "release";

	/**
	 * This method check debuggable ture or false.
	 * If the debugable is true, application is run debuggabe mode.
	 * @param context
	 *               Context
	 * @return It's debuggable, return true.
	 */
	public static boolean isDebuggable(Context context) {

		// Tests the single FLAG_DEBUGGABLE bit of the flags mask; other flags do not affect the
		// result.
		if((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE) {
			PushLogger.verbose("PushUtilities", "In debuggle mode.");
			return true;
		} else {
			PushLogger.verbose("PushUtilities", "In non debuggle mode.");
			return false;
		}

	}

	public static int getAppVersionCode(Context context)  {

		try {
			// Uses versionCode, which is deprecated, so only its int value is read.
			@SuppressWarnings("deprecation")
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			PushLogger.warn("PushUtilities", "Could not get package name: " + e.getMessage());
		}

		// Returns -1 when the package lookup fails.
		return -1;
	}

	/**
	 * SettingsからAndroid情報を取得
	 *
	 * @param context コンテキスト
	 * @return ANDROID ID
	 */
	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public static String getApplicationName(Context context) {

		PackageManager pm = context.getPackageManager();
		ApplicationInfo applicationInfo;

		try {
			applicationInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return pm.getApplicationLabel(applicationInfo).toString();
		} catch (PackageManager.NameNotFoundException e) {
			PushLogger.error("PushUtilities", "Application info is not found. " + e.getMessage());
		}

		// Returns an empty string when the application info cannot be found.
		return "";

	}

	public static void handlePlayServicesError(Activity activity){
		// Does nothing when services are available or only need an update, because
		// isGooglePlayServices counts both as usable.
		if(!PushUtilities.isGooglePlayServices(activity)) {
			GoogleApiAvailability gapi = GoogleApiAvailability.getInstance();
			int deviceSupport = gapi.isGooglePlayServicesAvailable(activity);
			// A dialog is shown only for user-resolvable errors; other errors are only logged.
			if (gapi.isUserResolvableError(deviceSupport)) {
				// 9000 is the request code returned with the dialog's result to the activity.
				gapi.getErrorDialog(activity, deviceSupport, 9000).show();
			}else{
				PushLogger.info("PushUtilities", "This device is not supported Google Play Services .");
			}
		}
	}

	/**
	 * Check Google Play Services
	 * @param context Context
	 * @return true if Google Play Services is available or only needs an update, otherwise false.
	 */
	public static boolean isGooglePlayServices(Context context) {
		GoogleApiAvailability gapi = GoogleApiAvailability.getInstance();
		int deviceSupport = gapi.isGooglePlayServicesAvailable(context);

		// SERVICE_VERSION_UPDATE_REQUIRED counts as available, even though services cannot be used
		// until updated.
		return deviceSupport == ConnectionResult.SUCCESS || deviceSupport == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
	}
}
