package jp.co.weltalin.yconnect.core.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import jp.co.weltalin.gyao.android.app.BuildConfig;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP client of the login SDK. One instance runs one request at a time and keeps the status,
 * headers, cookies and body of the last response. Redirects are not followed, because the SDK
 * reads the Location header itself.
 * <p>
 * When the system property {@code yconnect.server} holds a base URL (for example
 * {@code http://127.0.0.1:8080}), every request and authorization URL of the SDK is sent to that
 * server instead, keeping its path and query: the setting that points the SDK at a login server on
 * this machine.
 */
public class YHttpClient {

    private static final String TAG = "YHttpClient";

    /**
     * Name of the system property that points the SDK at another login server.
     */
    public static final String SERVER_PROPERTY = "yconnect.server";

    private static boolean sslCheck = true;

    private int statusCode;
    private HttpHeaders responseHeaders = new HttpHeaders();
    private List<String> responseCookies = new ArrayList<>();
    private String responseBody;

    /**
     * Returns url with its scheme, host and port replaced by the configured login server, or url
     * itself when no server is configured or url is not absolute.
     */
    @NonNull
    public static String resolveUrl(@NonNull String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        if (TextUtils.isEmpty(server) || parsed == null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public static void disableSSLCheck() {
        if (!BuildConfig.DEBUG) {
            return;
        }
        sslCheck = false;
    }

    public static void enableSSLCheck() {
        sslCheck = true;
    }

    public static boolean isSSLCheckEnabled() {
        return sslCheck;
    }

    public void requestGet(@NonNull String url, @Nullable HttpParameters parameters,
                           @Nullable HttpHeaders headers) throws IOException {
        HttpUrl.Builder urlBuilder = HttpUrl.get(resolveUrl(url)).newBuilder();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                urlBuilder.addQueryParameter(key, parameters.get(key));
            }
        }
        execute(new Request.Builder().url(urlBuilder.build()).get(), headers);
    }

    public void requestPost(@NonNull String url, @Nullable HttpParameters parameters,
                            @Nullable HttpHeaders headers) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                form.add(key, parameters.get(key));
            }
        }
        execute(new Request.Builder().url(resolveUrl(url)).post(form.build()), headers);
    }

    public void requestPostJson(@NonNull String url, @NonNull String json,
                                @Nullable HttpHeaders headers) throws IOException {
        RequestBody body = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));
        execute(new Request.Builder().url(resolveUrl(url)).post(body), headers);
    }

    private void execute(Request.Builder builder, @Nullable HttpHeaders headers) throws IOException {
        if (headers != null) {
            for (String key : headers.keySet()) {
                // A null value (no cookie yet) is left out rather than sent empty.
                if (headers.get(key) != null) {
                    builder.header(key, headers.get(key));
                }
            }
        }
        Request request = builder.build();
        YConnectLogger.debug(TAG, request.method() + " " + request.url());
        try (Response response = createClient().newCall(request).execute()) {
            statusCode = response.code();
            responseHeaders = new HttpHeaders();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            responseCookies = new ArrayList<>(response.headers("Set-Cookie"));
            ResponseBody body = response.body();
            responseBody = body == null ? null : body.string();
        }
    }

    private static OkHttpClient createClient() throws IOException {
        OkHttpClient.Builder builder = YHttpSelectClient.getClientBuilder()
                .followRedirects(false)
                .followSslRedirects(false);
        if (!sslCheck) {
            X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
                builder.sslSocketFactory(context.getSocketFactory(), trustAll)
                        .hostnameVerifier((host, session) -> true);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        return builder.build();
    }

    public int getStatusCode() {
        return statusCode;
    }

    @NonNull
    public HttpHeaders getResponseHeaders() {
        return responseHeaders;
    }

    @NonNull
    public List<String> getResponseCookies() {
        return responseCookies;
    }

    @Nullable
    public String getResponseBody() {
        return responseBody;
    }
}
