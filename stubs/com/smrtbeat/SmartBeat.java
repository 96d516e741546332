/*
 * Stand-in for the SmartBeat crash reporting SDK (com.smrtbeat), which no registry serves. The
 * breadcrumbs, log lines and handled exceptions the app reports go to logcat; nothing is sent.
 * Only the members the app calls.
 */
package com.smrtbeat;

import android.content.Context;
import android.util.Log;

public final class SmartBeat {
    private static final String TAG = "SmartBeat";

    private SmartBeat() {
    }

    public static void leaveBreadcrumbs(String breadcrumb) {
        Log.d(TAG, "breadcrumb: " + breadcrumb);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logHandledException(Context context, Throwable throwable) {
        Log.w(TAG, "handled exception", throwable);
    }
}
