package jp.co.weltalin.pushpf.util;

import android.util.Log;

/**
 * Log output filtered by a settable log level.
 * Verbose and debug output is written only when debuggable is set.
 */
public class PushLogger {

    /**
     * Lower numbers are more verbose; a message is written when logLevel.level is at or below the
     * message's level.
     */
    public static final PushLogger VERBOSE = new PushLogger(0);
    public static final PushLogger DEBUG = new PushLogger(1);
    public static final PushLogger INFO = new PushLogger(2);
    public static final PushLogger WARNING = new PushLogger(3);
    public static final PushLogger ERROR = new PushLogger(4);

    public int level;

    /**
     * The constructor is public, so other levels are possible: with level 5, even error output is
     * suppressed.
     */
    public PushLogger(int level) {
        this.level = level;
    }

    /**
     * With the default INFO level, info, warn and error are written, while verbose and debug are
     * not.
     */
    public static PushLogger logLevel = INFO;
    public static boolean debuggable = false;

    /**
     * Set logLevel
     * @param logLevel Use a PushLogger.VERBOSE or DEBUG,INFO,WARNING,ERROR.
     */
    public static void setLogLevel(PushLogger logLevel) {
        PushLogger.logLevel = logLevel;
    }

    /**
     * Enables or disables verbose and debug output.
     * @param debuggable true is debug mode, false is product mode.
     */
    public static void setIsDebuggable(boolean debuggable) {
        PushLogger.debuggable = debuggable;
    }

    /**
     * @param tag Which Class output a log to output.
     * @param msg Message to output.
     */
    public static void verbose(String tag, String msg) {
        // Both checks must pass, so setting VERBOSE writes nothing while debuggable is false.
        if (PushLogger.debuggable && PushLogger.logLevel.level <= PushLogger.VERBOSE.level) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        // Both checks must pass, so setting DEBUG writes nothing while debuggable is false.
        if (PushLogger.debuggable && PushLogger.logLevel.level <= PushLogger.DEBUG.level) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (PushLogger.logLevel.level <= PushLogger.INFO.level) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (PushLogger.logLevel.level <= PushLogger.WARNING.level) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (PushLogger.logLevel.level <= PushLogger.ERROR.level) {
            Log.e(tag, msg);
        }
    }

}
