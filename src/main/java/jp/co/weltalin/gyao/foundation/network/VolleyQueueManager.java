/*
 * Holds one Volley request queue for the app, backed by a disk cache in the app's cache directory
 * and an HttpURLConnection-based network stack. The constructor builds the queue through
 * resetQueue. resetQueue also installs a process-wide CookieManager that accepts all cookies as
 * the default CookieHandler, and the cookie helper reads and writes cookies through that default
 * handler. Callers should fetch the queue with getQueue at the moment of use rather than keep it,
 * since resetQueue and setQueue can replace it.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;
import android.util.AndroidRuntimeException;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import jp.co.weltalin.gyao.android.app.BuildConfig;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class VolleyQueueManager {

    /**
     * Subdirectory name under the app cache directory that holds the Volley disk cache.
     */
    private static final String CACHE_FILE_NAME = "foundation";

    /**
     * Replaced on every reset or setQueue call; it is null only until the constructor's reset has
     * run.
     */
    private RequestQueue queue;

    @Bean
    YjCookie yjCookie;

    public RequestQueue getQueue() {
        return queue;
    }

    public void setQueue(RequestQueue queue) {
        this.queue = queue;
    }

    /**
     * Protected so that only the generated singleton subclass constructs it; the queue is live as
     * soon as construction ends.
     */
    protected VolleyQueueManager(Context context) {
        resetQueue(context);
    }

    public void resetQueue(Context context) {

        // Stops the old queue so its dispatcher threads end before a new set starts; requests
        // still pending in it are not carried over to the new queue.
        if (queue != null) {
            queue.stop();
        }

        // A fresh CookieManager has an empty in-memory store, so each reset drops cookies saved
        // earlier through CookieHandler.getDefault.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        // No size is passed, so DiskBasedCache uses its default maximum size.
        Cache cache = new DiskBasedCache(new File(context.getCacheDir(), CACHE_FILE_NAME));
        queue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));

        // start launches the cache and network dispatcher threads; requests added before this
        // would sit unprocessed.
        queue.start();
    }

    public static void disableSSLCheck(Context context) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        VolleyQueueManager manager = VolleyQueueManager_.getInstance_(context);
        if (manager.getQueue() != null) {
            manager.getQueue().stop();
        }
        RequestQueue queue = Volley.newRequestQueue(context, new HurlStack(null, getAllAllowsSocketFactoryForDebug()));
        queue.start();
        manager.setQueue(queue);
    }

    private static SSLSocketFactory getAllAllowsSocketFactoryForDebug() {
        try {
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
            TrustManager[] trustManager = new TrustManager[] {
                    new X509TrustManager() {

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            /* Accept all. */
                        }

                        @Override
                        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                            /* Accept all. */
                        }
                    }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManager, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AndroidRuntimeException(e);
        }
    }

}
