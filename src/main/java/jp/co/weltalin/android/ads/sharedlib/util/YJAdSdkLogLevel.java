package jp.co.weltalin.android.ads.sharedlib.util;

import android.util.Log;

/**
 * 広告SDKのログ出力レベル。Messages below this android.util.Log priority are not printed.
 */
public final class YJAdSdkLogLevel {

    private static int logLevel = Log.WARN;

    private YJAdSdkLogLevel() {
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
