package jp.co.weltalin.customlogpv.lib;

import android.util.Log;

/**
 * ライブラリ内部のデバッグ用ログクラス
 */
public class PvLibLog {
    /**
     * Global switch. When false, only INFO, WARN and ERROR are written.
     */
    public static boolean testFlag = false;
    private static final String TAG = "YJPvLibrary";

    /**
     * 内部用ログの出力
     * @param priority 優先度
     * @param msg 出力するメッセージ
     */
    public static int log(int priority, String msg, Throwable tr) {
        //testFlgがfalseの場合INFO未満のログはスキップ
        if (!testFlag && Log.INFO > priority) {
            // -1 marks a skipped message. Otherwise the return value is whatever android.util.Log
            // returns.
            return -1;
        }

        // Priorities outside VERBOSE to ERROR, such as Log.ASSERT, are not written. They produce
        // an "Invalid Tag" error line instead and return -1.
        switch(priority){
            case Log.VERBOSE:
                return Log.v(TAG, msg, tr);

            case Log.DEBUG:
                return Log.d(TAG, msg, tr);

            case Log.INFO:
                return Log.i(TAG, msg, tr);

            case Log.WARN:
                return Log.w(TAG, msg, tr);

            case Log.ERROR:
                return Log.e(TAG, msg, tr);

            default:
                Log.e(TAG, "Invalid Tag : " + priority);
                return -1;
        }
    }

    /**
     * sendRequest sets this on every request, so one call with testFlg true enables debug output
     * until a later call passes false.
     */
    public static void setTestFlg(boolean flag) {
        testFlag = flag;
    }

    /**
     * TAGがERRORのログの出力
     * @param msg 出力するメッセージ
     */
    public static int error(String msg) {
        return log(Log.ERROR, msg, null);
    }

    /**
     * TAGがERRORのログの出力
     * @param msg 出力するメッセージ
     * @param tr 発生した例外
     */
    public static int error(String msg, final Throwable tr) {
        return log(Log.ERROR, msg, tr);
    }

    /**
     * TAGがWARNのログの出力
     * @param msg 出力するメッセージ
     */
    public static int warn(String msg) {
        return log(Log.WARN, msg, null);
    }

    /**
     * TAGがWARNのログの出力
     * @param msg 出力するメッセージ
     * @param tr 発生した例外
     */
    public static int warn(String msg, final Throwable tr) {
        return log(Log.WARN, msg, tr);
    }

    /**
     * TAGがINFOのログの出力
     * @param msg 出力するメッセージ
     */
    public static int info(String msg) {
        return log(Log.INFO, msg, null);
    }

    /**
     * TAGがINFOのログの出力
     * @param msg 出力するメッセージ
     * @param tr 発生した例外
     */
    public static int info(String msg, final Throwable tr) {
        return log(Log.INFO, msg, tr);
    }

    /**
     * TAGがDEBUGのログの出力
     * @param msg 出力するメッセージ
     */
    public static int debug(String msg) {
        return log(Log.DEBUG, msg, null);
    }

    /**
     * TAGがDEBUGのログの出力
     * @param msg 出力するメッセージ
     * @param tr 発生した例外
     */
    public static int debug(String msg, final Throwable tr) {
        return log(Log.DEBUG, msg, tr);
    }

    /**
     * TAGがVERBOSEのログの出力
     * @param msg 出力するメッセージ
     */
    public static int verbose(String msg) {
        return log(Log.VERBOSE, msg, null);
    }

    /**
     * TAGがVERBOSEのログの出力
     * @param msg 出力するメッセージ
     * @param tr 発生した例外
     */
    public static int verbose(String msg, final Throwable tr) {
        return log(Log.VERBOSE, msg, tr);
    }
}
