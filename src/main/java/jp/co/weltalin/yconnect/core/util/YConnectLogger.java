package jp.co.weltalin.yconnect.core.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Levels are ordered by number from 0 to 4; a message is printed only when the current level is at
 * or below its own.
 */
public class YConnectLogger {
    public static final YConnectLogger VERBOSE = new YConnectLogger(0);
    public static final YConnectLogger DEBUG = new YConnectLogger(1);
    public static final YConnectLogger INFO = new YConnectLogger(2);
    public static final YConnectLogger WARNING = new YConnectLogger(3);
    public static final YConnectLogger ERROR = new YConnectLogger(4);

    /**
     * Defaults to INFO, so verbose and debug are held back while info, warning and error print.
     */
    public static YConnectLogger currentLevel = INFO;

    /**
     * Filtering compares only this number, so new YConnectLogger(3) acts the same as WARNING.
     */
    public int level;
    public YConnectLogger(int level) {
        this.level = level;
    }

    /**
     * ログレベルをセットする
     *
     * @param logLevel ログレベル
     */
    public static void setLogLevel(@NonNull final YConnectLogger logLevel) {
        // ERROR silences warn and info, while VERBOSE lets all three print.
        currentLevel = logLevel;
    }

    /**
     * ログレベル Warning を出力する.
     *
     * @param tag YConnectLogger を利用したクラス名
     * @param msg ログメッセージ
     */
    public static void warn(@NonNull final String tag, @Nullable String msg) {
        // Log.w is given an empty string rather than null.
        if (msg == null) msg = "";
        if (currentLevel.level > WARNING.level) return;
        Log.w(tag, msg);
    }

    /**
     * ログレベル Info を出力する.
     *
     * @param tag YConnectLogger を利用したクラス名
     * @param msg ログメッセージ
     */
    public static void info(@NonNull final String tag, @Nullable String msg) {
        if (msg == null) msg = "";
        if (currentLevel.level > INFO.level) return;
        Log.i(tag, msg);
    }

    /**
     * ログレベル Error を出力する.
     *
     * @param tag YConnectLogger を利用したクラス名
     * @param msg ログメッセージ
     */
    public static void error(@NonNull final String tag, @Nullable String msg) {
        if (msg == null) msg = "";
        if (currentLevel.level > ERROR.level) return;
        Log.e(tag, msg);
    }

    /**
     * ログレベル Verbose のログ (出力はしない).
     *
     * @param tag YConnectLogger を利用したクラス名
     * @param msg ログメッセージ
     */
    public static void verbose(@NonNull final String tag, @Nullable final String msg) {
        if (currentLevel.level > VERBOSE.level) return;
    }

    /**
     * ログレベル Debug のログ (出力はしない).
     *
     * @param tag YConnectLogger を利用したクラス名
     * @param msg ログメッセージ
     */
    public static void debug(@NonNull final String tag, @Nullable final String msg) {
        if (currentLevel.level > DEBUG.level) return;
    }
}
