/*
 * Forwards each Logger call to android.util.Log at the matching debug or error level, passing the
 * exception along when one is given.
 */
package jp.co.weltalin.android.forceupdate.logger;

import android.util.Log;

/**
 * {@link Log}にログを出力する{@link Logger}実装。
 */
public class ForceUpdateLogger implements Logger {
    /**
     * Every line is written under this one fixed tag, so filtering logcat by it shows all of this
     * logger's output.
     */
    private static final String TAG = "ForceUpdate";

    @Override
    public void d(String message) {
        Log.d(TAG, message);
    }

    @Override
    public void e(String message) {
        Log.e(TAG, message);
    }

    @Override
    public void d(String message, Exception e) {
        Log.d(TAG, message, e);
    }

    @Override
    public void e(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
