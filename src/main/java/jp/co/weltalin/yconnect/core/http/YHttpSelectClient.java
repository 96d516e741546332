/*
 * Logs a release marker and returns a new OkHttpClient.Builder with default settings for the
 * caller to configure.
 */
package jp.co.weltalin.yconnect.core.http;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import okhttp3.OkHttpClient;

public class YHttpSelectClient {
    public static OkHttpClient.Builder getClientBuilder() {
        YConnectLogger.info("YHttpSelectClient", "release");
        return new OkHttpClient.Builder();
    }
}
