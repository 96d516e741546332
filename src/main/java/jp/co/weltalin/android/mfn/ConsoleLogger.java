/*
 * Gates all internal logging behind a static on/off flag and forwards each message, optional
 * throwable and level to a replaceable MFNDebugLogger, which defaults to a logcat writer. The two
 * setDebugLog overloads are independent: installing a custom logger does not turn output on, so
 * setDebugLog(true) is still needed before anything is written. Both the flag and the logger are
 * static and shared by every caller in the package.
 */
package jp.co.weltalin.android.mfn;

import android.util.Log;

import androidx.annotation.NonNull;

import java.sql.Timestamp;

/**
 * デバッグログの出力を行う内部クラス
 */
class ConsoleLogger {

    /**
     * Off by default, so every crit, warn and info call does nothing until setDebugLog(true) is
     * called.
     */
    private static boolean isEnabled = false;
    @NonNull private static MFNDebugLogger logger = new DefaultConsoleLogger();

    /**
     * 標準ロガーを使用してデバッグログの有効化を行う
     * @param enabled trueで有効 falseで無効
     */
    static void setDebugLog(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * カスタムロガーを使用してデバッグログの有効化を行う
     * @param mfnDebugLogger ロガーとして使用するMFNDebugLoggerを実装したクラス
     */
    static void setDebugLog(@NonNull MFNDebugLogger mfnDebugLogger) {
        // Replaces the logger for all later calls and leaves isEnabled as it was.
        logger = mfnDebugLogger;
    }

    /**
     * Each level has two overloads. The one without a throwable passes null, which the default
     * logger treats as "log without a stack trace".
     */
    static void crit(@NonNull String message) {
        if (isEnabled) {
            logger.debugLogOutput(message, null, MFNDebugLogger.LogLevel.Critical);
        }
    }

    static void crit(@NonNull String message, Throwable t) {
        if (isEnabled) {
            logger.debugLogOutput(message, t, MFNDebugLogger.LogLevel.Critical);
        }
    }

    static void warn(@NonNull String message) {
        if (isEnabled) {
            logger.debugLogOutput(message, null, MFNDebugLogger.LogLevel.Warn);
        }
    }

    static void warn(@NonNull String message, Throwable t) {
        if (isEnabled) {
            logger.debugLogOutput(message, t, MFNDebugLogger.LogLevel.Warn);
        }
    }

    static void info(@NonNull String message) {
        if (isEnabled) {
            logger.debugLogOutput(message, null, MFNDebugLogger.LogLevel.Info);
        }
    }

    static void info(@NonNull String message, Throwable t) {
        if (isEnabled) {
            logger.debugLogOutput(message, t, MFNDebugLogger.LogLevel.Info);
        }
    }

    /**
     * Routes Critical to Log.e, Warn to Log.w and Info to Log.d, all under one tag, and attaches
     * the throwable only when it is not null.
     */
    static class DefaultConsoleLogger implements MFNDebugLogger {

        private final static String TAG = "[MFN]";
        private final static String LOG_CRITICAL = "Critical";
        private final static String LOG_WARN = "Warn";
        private final static String LOG_INFO = "Info";

        private String format(@NonNull String message, String level) {
            // The line is built as "<timestamp> [Level] message", with the timestamp taken from
            // java.sql.Timestamp.toString at the moment of the call.
            return String.format("%s [%s] %s", new Timestamp(System.currentTimeMillis()), level, message);
        }

        @Override
        public void debugLogOutput(@NonNull String message, Throwable t, LogLevel logLevel) {
            // A level not listed here produces no output, and a null level makes the switch throw
            // NullPointerException.
            switch (logLevel) {
                case Critical:
                    if (t != null) {
                        Log.e(TAG, format(message, LOG_CRITICAL), t);
                    } else {
                        Log.e(TAG, format(message, LOG_CRITICAL));
                    }
                    break;
                case Warn:
                    if (t != null) {
                        Log.w(TAG, format(message, LOG_WARN), t);
                    } else {
                        Log.w(TAG, format(message, LOG_WARN));
                    }
                    break;
                case Info:
                    if (t != null) {
                        // Info is written at debug priority, not Log.i.
                        Log.d(TAG, format(message, LOG_INFO), t);
                    } else {
                        Log.d(TAG, format(message, LOG_INFO));
                    }
                    break;
            }
        }
    }
}
