package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.webkit.WebSettings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.customlog.CustomLogDataShareService;
import jp.co.weltalin.android.customlog.CustomLogger;

/**
 * Console logging and small helpers of the custom logger. Messages are written only when the
 * logger was started with CONFIG_KEY_CONSOLE_LOG, errors always.
 */
public final class AnalyticsUtils {
    private static final String TAG = CustomLogger.SDK_NAME;

    /** Switch map of PhaseNames.describePhase: phase n maps to case n. */
    public static final class PhaseSwitchMap {
        public static final int[] phaseIndices = {1, 2, 3, 4};
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /** A key or value that may be stored in log data: not null and at most 300 characters. */
    public static boolean isValid(String value) {
        return value != null && value.length() <= 300;
    }

    private static boolean console() {
        Config config = CustomLogger.config;
        return config != null && config.consoleLogging;
    }

    public static void log(String message) {
        if (console()) {
            Log.i(TAG, message);
        }
    }

    /** @param level 1 error, 2 warning, 3 info, 4 debug; @param phase see PhaseNames */
    public static void log(int level, int phase, String message) {
        logMessage(level, phase, message);
    }

    public static void logMessage(int level, int phase, String message) {
        String text = TextBuilder.buildPrefix(level) + " " + PhaseNames.phaseName(phase) + " " + message;
        if (level == 1) {
            Log.e(TAG, text);
        } else if (console()) {
            Log.println(level == 2 ? Log.WARN : level == 3 ? Log.INFO : Log.DEBUG, TAG, text);
        }
    }

    public static void logDebug(String message) {
        if (console()) {
            Log.d(TAG, message);
        }
    }

    public static void warn(String message) {
        logWarning(message);
    }

    public static void logWarning(String message) {
        if (console()) {
            Log.w(TAG, message);
        }
    }

    public static void error(String message) {
        logError(message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String where, Throwable t) {
        Log.e(TAG, where + ": " + errorMessage(t));
    }

    public static void logException(String where, Throwable t) {
        logError(where, t);
    }

    public static String errorMessage(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** Whether a login access token was handed to the logger. */
    public static boolean isLoggedIn() {
        Config config = CustomLogger.config;
        return config != null && config.commonData != null && isNotEmpty(config.commonData.accessToken);
    }

    /** Whether the logger is started and sending. */
    public static boolean isActive() {
        Config config = CustomLogger.config;
        return config != null && config.started && config.enabled;
    }

    public static String getUserAgentString() {
        Config config = Config.getInstance();
        String agent = WebSettings.getDefaultUserAgent(config.context);
        return isNotEmpty(config.extraUserAgent) ? agent + " " + config.extraUserAgent : agent;
    }

    /** When the app was first installed, in seconds since the epoch; 0 when unknown. */
    public static long getInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime / 1000;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** Packages, this one included, that offer CustomLogDataShareService to share ids with. */
    public static List<String> getServicePackageNames(Context context) {
        List<String> names = new ArrayList<>();
        Intent intent = new Intent(CustomLogDataShareService.class.getName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            if (info.serviceInfo != null && !names.contains(info.serviceInfo.packageName)) {
                names.add(info.serviceInfo.packageName);
            }
        }
        return names;
    }
}
