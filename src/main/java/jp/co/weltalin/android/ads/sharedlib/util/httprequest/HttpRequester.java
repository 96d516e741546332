package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import android.content.Context;

import java.util.Map;

import jp.co.weltalin.android.ads.sharedlib.aag.AagRequestListener;
import jp.co.weltalin.android.ads.sharedlib.util.PermissionCheck;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

/**
 * HTTP通信のファサードクラス。
 */
public final class HttpRequester {

    /**
     * 指定のURLを用いてHttpの通信を行う
     *
     * @param context Context
     * @param method method
     * @param url request url
     * @param headers header
     * @return HttpResponseData Response
     */
    public static HttpResponseData request(Context context, int method, String url,
                                           Map<String, String> headers) {

        return request(context, method, url, headers, null);
    }

    /**
     * 指定のURLを用いてHttpの通信を行う
     *
     * @param context context
     * @param method method
     * @param url request url
     * @param headers header
     * @param body body
     * @return HttpResponseData Response
     */
    public static HttpResponseData request(Context context,
                                           int method,
                                           String url,
                                           Map<String, String> headers,
                                           String body) {

        // No listener, so no onRequest or onResponse callbacks.
        return request(context, method, url, headers, body, null);
    }

    /**
     * 指定のURLを用いてHttpの通信を行う
     *
     * @param context context
     * @param method method
     * @param url request url
     * @param headers header
     * @param body body
     * @param requestCallback callback
     * @return HttpResponseData Response
     */
    public static HttpResponseData request(Context context,
                                           int method,
                                           String url,
                                           Map<String, String> headers,
                                           String body,
                                           AagRequestListener requestCallback) {

        // check permission
        if (!PermissionCheck.isGrantedInternet(context)) {
            // Returns null without calling the listener; callers must handle null as well as a
            // response whose status is -1.
            YJAdSdkLog.warn("Failed to request.");
            YJAdSdkLog.warn("Missing permission: INTERNET");
            return null;
        }

        // A new builder per call, so connection state is never shared between requests.
        HttpRequestBuilder builder = new HttpUrlConnectionRequestBuilder(method, url, headers, body);

        HttpRequestDirector director = new HttpRequestDirector(builder, requestCallback);

        // Runs on the calling thread and blocks until done, up to 20 000 ms to connect plus 20 000
        // ms per read; on Android's main thread network access throws
        // NetworkOnMainThreadException.
        return director.construct();
    }
}
