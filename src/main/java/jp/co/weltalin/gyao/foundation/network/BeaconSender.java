/*
 * Fires GET requests whose responses are ignored. send(String) drops null or empty URLs. It then
 * uses the OkHttp client when init() built one, falls back to the Volley queue when one was
 * injected, and otherwise does nothing. The list and base-URL overloads end in one send(String)
 * call per URL. init() must run before getInstance(), and a later init() replaces the shared
 * instance.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends beacons (fire-and-forget GET requests; the response is dropped). The shared instance made by init()
 * sends through OkHttp with the app's user agent, access token and A cookie; a bean made by BeaconSender_
 * sends through the Volley queue.
 */
@EBean(scope = EBean.Scope.Singleton)
public class BeaconSender {
    private static BeaconSender instance;

    @Bean
    VolleyQueueManager queueManager;

    private OkHttpClient client;

    public static void init(YJCookie yjCookie, UserAgentProvider userAgentProvider, AccessTokenProvider accessTokenProvider) {
        BeaconSender sender = new BeaconSender();
        // Interceptors run in the order they are added: the user agent first, then the access
        // token.
        sender.client = new OkHttpClient.Builder()
                .addInterceptor(userAgentProvider)
                .addInterceptor(accessTokenProvider)
                .cookieJar(new YJCookieJar(yjCookie))
                .build();
        instance = sender;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static BeaconSender getInstance() {
        // Throws instead of returning null, so a missing init() shows up at the first call.
        if (instance == null) {
            throw new IllegalStateException("call init() before getInstance()");
        }
        return instance;
    }

    public void send(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (client != null) {
            // enqueue runs the call off the caller's thread. Failures are dropped silently.
            client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {}

                @Override
                public void onResponse(Call call, Response response) {
                    // Closes the unread body so that OkHttp can release the connection.
                    response.close();
                }
            });
        } else if (queueManager != null) {
            queueManager.getQueue().add(new StringRequest(Request.Method.GET, url, response -> {}, error -> {}));
        }
    }

    public void send(List<String> urlList) {
        for (String url : urlList) {
            send(url);
        }
    }

    public void send(String baseUrl, String path, Map<String, String> parameters) {
        // appendEncodedPath adds the path as given, while appendQueryParameter encodes each key
        // and value; for example, path "a/b" with {k: "x y"} appends /a/b and ?k=x%20y.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon().appendEncodedPath(path);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            builder.appendQueryParameter(parameter.getKey(), parameter.getValue());
        }
        send(builder.build().toString());
    }
}
