/*
 * Writes to the Android log through a level filter. Every shortcut funnels into logWithLevel,
 * which drops messages below the threshold from YJAdSdkLogLevel and otherwise dispatches to the
 * matching android.util.Log method. Overloads without a tag use DEFAULT_TAG. Each returns the byte
 * count reported by Log, or -1 when nothing was written.
 */
package jp.co.weltalin.android.ads.sharedlib.util;

import android.util.Log;

/**
 * ログ出力用のユーティリティクラス
 */
public final class YJAdSdkLog {

    /**
     * This tag is used by every overload that takes no tag argument.
     */
    private static final String DEFAULT_TAG = "YJAdSDK";


    /**
     * ログレベルに準拠してログを出力する
     *
     * @param type    出力するログレベル
     * @param message 出力するログ
     * @return 出力したByte数
     */
    public static int log(int type, String message, Throwable tr) {
        // tr may be null, in which case only the message is logged.
        return logWithLevel(type, DEFAULT_TAG, message, tr);
    }


    /**
     * ログレベルに準拠してログを出力する
     *
     * @param type    出力するログレベル
     * @param tag     ログのタグ名
     * @param message 出力するログ
     * @return 出力したByte数
     */
    public static int logWithLevel(int type, String tag, String message, Throwable tr) {
        // Log levels rise from VERBOSE (2) to ERROR (6), so a message passes when its level is at
        // or above the threshold. With a WARN threshold, warn and error are written, while debug
        // returns -1.
        if (YJAdSdkLogLevel.getLogLevel() <= type) {
            switch (type) {
                case Log.ERROR:
                    return Log.e(tag, message, tr);
                case Log.WARN:
                    return Log.w(tag, message, tr);
                case Log.INFO:
                    return Log.i(tag, message, tr);
                case Log.DEBUG:
                    return Log.d(tag, message, tr);
                case Log.VERBOSE:
                    return Log.v(tag, message, tr);
                default:
                    // An unknown type at or above the threshold logs this error and then returns
                    // -1, not a byte count.
                    Log.e(tag, "Not valid parameter kind : " + type);
            }
        }
        return -1;
    }

    /**
     * ERRORレベルのログ出力(ショートカット)
     */
    public static int error(String message) {
        // The message-only shortcuts use DEFAULT_TAG and pass no Throwable.
        return log(Log.ERROR, message, null);
    }

    /**
     * WARNINGレベルのログ出力(ショートカット)
     */
    public static int warn(String message) {
        return log(Log.WARN, message, null);
    }

    /**
     * INFOレベルのログ出力(ショートカット)
     */
    public static int info(String message) {
        return log(Log.INFO, message, null);
    }

    /**
     * DEBUGレベルのログ出力(ショートカット)
     */
    public static int debug(String message) {
        return log(Log.DEBUG, message, null);
    }

    /**
     * VERBOSEレベルのログ出力(ショートカット)
     */
    public static int verbose(String message) {
        return log(Log.VERBOSE, message, null);
    }

    /**
     * ERRORレベルのログ出力(ショートカット)
     */
    public static int error(String message, Throwable tr) {
        // Same as error(String), but the stack trace of tr is logged too.
        return log(Log.ERROR, message, tr);
    }

    /**
     * WARNINGレベルのログ出力(ショートカット)
     */
    public static int warn(String message, Throwable tr) {
        return log(Log.WARN, message, tr);
    }

    /**
     * INFOレベルのログ出力(ショートカット)
     */
    public static int info(String message, Throwable tr) {
        return log(Log.INFO, message, tr);
    }

    /**
     * DEBUGレベルのログ出力(ショートカット)
     */
    public static int debug(String message, Throwable tr) {
        return log(Log.DEBUG, message, tr);
    }

    /**
     * VERBOSEレベルのログ出力(ショートカット)
     */
    public static int verbose(String message, Throwable tr) {
        return log(Log.VERBOSE, message, tr);
    }

    /**
     * ERRORレベルのログ出力(ショートカット)
     */
    public static int error(String tag, String message) {
        // Overloads that take a tag call logWithLevel directly. A call such as error("text", null)
        // matches both this method and error(String, Throwable), so the compiler rejects it as
        // ambiguous unless the null is cast.
        return logWithLevel(Log.ERROR, tag, message, null);
    }

    /**
     * WARNINGレベルのログ出力(ショートカット)
     */
    public static int warn(String tag, String message) {
        return logWithLevel(Log.WARN, tag, message, null);
    }

    /**
     * INFOレベルのログ出力(ショートカット)
     */
    public static int info(String tag, String message) {
        return logWithLevel(Log.INFO, tag, message, null);
    }

    /**
     * DEBUGレベルのログ出力(ショートカット)
     */
    public static int debug(String tag, String message) {
        return logWithLevel(Log.DEBUG, tag, message, null);
    }

    /**
     * VERBOSEレベルのログ出力(ショートカット)
     */
    public static int verbose(String tag, String message) {
        return logWithLevel(Log.VERBOSE, tag, message, null);
    }

    /**
     * ERRORレベルのログ出力(ショートカット)
     */
    public static int error(String tag, String message, Throwable tr) {
        return logWithLevel(Log.ERROR, tag, message, tr);
    }

    /**
     * WARNINGレベルのログ出力(ショートカット)
     */
    public static int warn(String tag, String message, Throwable tr) {
        return logWithLevel(Log.WARN, tag, message, tr);
    }

    /**
     * INFOレベルのログ出力(ショートカット)
     */
    public static int info(String tag, String message, Throwable tr) {
        return logWithLevel(Log.INFO, tag, message, tr);
    }

    /**
     * DEBUGレベルのログ出力(ショートカット)
     */
    public static int debug(String tag, String message, Throwable tr) {
        return logWithLevel(Log.DEBUG, tag, message, tr);
    }

    /**
     * VERBOSEレベルのログ出力(ショートカット)
     */
    public static int verbose(String tag, String message, Throwable tr) {
        // As with every shortcut, the result is -1 when the current threshold filters out the
        // VERBOSE level.
        return logWithLevel(Log.VERBOSE, tag, message, tr);
    }
}
