/*
 * Supplies the trust manager array that PushHttpRequest passes to SSLContext.init. It returns
 * null, so the context uses the default trust managers.
 */
package jp.co.weltalin.pushpf.http;

import androidx.annotation.Nullable;

import javax.net.ssl.TrustManager;

public class PushUntrustedManager {
    @Nullable
    public TrustManager[] getUntrustedManager() {
        return null;
    }
}
