package jp.co.weltalin.approach;

import android.util.Log;

/**
 * Utility class for display log information.
 */
public class ApproachLogger{

    /**
     * Indicates whether any log output should or should not occur,
     * regardless of the {@link ApproachLogger#logLevel}.
     */
    public static Boolean loggingEnabled = true;

    /**
     * This defines the enumeration for all supported logging levels.
     */
    public enum LogLevel {
        Debug, Info, Error
    };

    /**
     * The current logging level. By default, only messages with Info level
     * or higher are logged.
     */
    public static ApproachLogger.LogLevel logLevel = LogLevel.Info;

    public static void d(String context, String message) {
        if (Boolean.TRUE.equals(loggingEnabled) && logLevel.ordinal() <= LogLevel.Debug.ordinal()) {
            Log.d("Approach", "["+context+"] " + message);
        }
    }

    public static void i(String context, String message) {
        if (Boolean.TRUE.equals(loggingEnabled) && logLevel.ordinal() <= LogLevel.Info.ordinal()) {
            Log.i("Approach", "["+context+"] " + message);
        }
    }

    public static void e(String context, String message) {
        if (Boolean.TRUE.equals(loggingEnabled) && logLevel.ordinal() <= LogLevel.Error.ordinal()) {
            Log.e("Approach", "["+context+"] " + message);
        }
    }

    public static void d(String context, String message, Exception e) {
        if (Boolean.TRUE.equals(loggingEnabled) && logLevel.ordinal() <= LogLevel.Debug.ordinal()) {
            Log.d("Approach", "["+context+"] " + message, e);
        }
    }

    public static void e(String context, String message, Exception e) {
        if (Boolean.TRUE.equals(loggingEnabled) && logLevel.ordinal() <= LogLevel.Error.ordinal()) {
            Log.e("Approach", "["+context+"] " + message);
            d(context, "Stack Trace:", e);
        }
    }
}
