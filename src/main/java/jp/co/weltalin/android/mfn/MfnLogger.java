/*
 * Routes SDK log messages to a replaceable MFNDebugLogger, dropping all of them unless debug
 * output is switched on. The helpers attach the level, Info or Warn. DefaultDebugLogger writes to
 * Android Log under the tag [MFN], with a timestamp and the level in front of each message.
 */
package jp.co.weltalin.android.mfn;

import android.util.Log;

import androidx.annotation.NonNull;

import java.sql.Timestamp;

public class MfnLogger {
    /** ログ出力先。設定されなければ「android.util.Log」が使われる */
    @NonNull
    public static MFNDebugLogger logger = new DefaultDebugLogger();
    /**
     * Off by default and changed by MFN.setDebugLog(boolean); every helper below returns at once
     * while it is false.
     */
    public static boolean debugEnabled = false;

    public static void info(String logMessage) {
        if (!debugEnabled) return;

        logger.debugLogOutput(logMessage, null, MFNDebugLogger.LogLevel.Info);
    }

    public static void warn(String logMessage) {
        if (!debugEnabled) return;

        logger.debugLogOutput(logMessage, null, MFNDebugLogger.LogLevel.Warn);
    }

    public static void warnWithThrowable(String logMessage, Throwable throwable) {
        if (!debugEnabled) return;

        logger.debugLogOutput(logMessage, throwable, MFNDebugLogger.LogLevel.Warn);
    }

    /**
     * デフォルトのログ出力機構。
     */
    public static class DefaultDebugLogger implements MFNDebugLogger {
        @Override
        public void debugLogOutput(String logMessage, Throwable exp, LogLevel mfnLogLevel) {
            // Critical goes to Log.e, Warn to Log.w and Info to Log.d. The throwable is passed on
            // only when it is present.
            switch (mfnLogLevel) {
                case Critical: {
                    if (exp == null) {
                        Log.e("[MFN]", formatMessage(logMessage, "Critical"));
                    } else {
                        Log.e("[MFN]", formatMessage(logMessage, "Critical"), exp);
                    }
                    break;
                }
                case Warn: {
                    if (exp == null) {
                        Log.w("[MFN]", formatMessage(logMessage, "Warn"));
                    } else {
                        Log.w("[MFN]", formatMessage(logMessage, "Warn"), exp);
                    }
                    break;
                }
                case Info: {
                    if (exp == null) {
                        Log.d("[MFN]", formatMessage(logMessage, "Info"));
                    } else {
                        Log.d("[MFN]", formatMessage(logMessage, "Info"), exp);
                    }
                    break;
                }
            }

        }
        public final String formatMessage(String logMessage, String mfnLogLevel) {
            // Builds text such as "<time> [Warn] message", where the time is the current moment in
            // Timestamp's own toString format.
            return String.format("%s [%s] %s", new Timestamp(System.currentTimeMillis()), mfnLogLevel, logMessage);
        }
    }
}
