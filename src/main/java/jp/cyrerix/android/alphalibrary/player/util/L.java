/*
 * Static wrappers over android.util.Log that fix the tag, so callers pass only a message or a
 * throwable.
 */
package jp.cyrerix.android.alphalibrary.player.util;

import android.util.Log;

/**
 * The library's log: every message goes to logcat under one tag.
 */
public final class L {

    public static final String TAG = "AlphaLibrary";

    private L() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(Throwable throwable) {
        // String.valueOf turns a null message into the text "null"; the throwable is passed as
        // well so its stack trace is logged.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
