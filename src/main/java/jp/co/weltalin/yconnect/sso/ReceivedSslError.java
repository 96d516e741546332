package jp.co.weltalin.yconnect.sso;

import android.webkit.SslErrorHandler;

import androidx.annotation.Nullable;

import jp.co.weltalin.yconnect.core.http.YHttpClient;

/**
 * Handles a WebView SSL error: the page goes on loading only when the SSL check was disabled.
 */
public final class ReceivedSslError {

    private ReceivedSslError() {
    }

    /**
     * @return true when loading proceeds, false when it was cancelled
     */
    public static boolean receiveSslError(@Nullable SslErrorHandler handler) {
        if (handler == null) {
            return false;
        }
        if (!YHttpClient.isSSLCheckEnabled()) {
            handler.proceed();
            return true;
        }
        handler.cancel();
        return false;
    }
}
