/*
 * Single source of the current time, as a Date, as epoch seconds truncated by integer division, or
 * as epoch milliseconds. Each call reads a fresh Date.
 */
package jp.co.weltalin.yconnect.core.util;

import androidx.annotation.NonNull;

import java.util.Date;

public class YConnectClock {

    @NonNull
    public static Date now() {
        return new Date();
    }

    public static long nowSeconds() {
        return now().getTime() / 1000;
    }

    public static long nowMs() {
        return now().getTime();
    }
}
