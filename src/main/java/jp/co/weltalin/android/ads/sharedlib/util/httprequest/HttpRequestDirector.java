/*
 * Runs one HTTP exchange by calling an HttpRequestBuilder's steps in a fixed order and logging
 * each stage. The builder first gets the URL, then headers, method and timeouts, then the body. It
 * then sends the request and reads the status code, message, headers and body, caching each in its
 * own state. Finally it packs them into an HttpResponseData. The optional listener is told just
 * before sending and again after the connection step.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import jp.co.weltalin.android.ads.sharedlib.aag.AagRequestListener;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;

public class HttpRequestDirector {

    /**
     * ビルダーインスタンス
     */
    public HttpRequestBuilder requestBuilder;

    /**
     * リスナー
     */
    public AagRequestListener listener;

    /**
     * コンストラクタ
     *
     * @param builder リクエストのビルダー
     * @param listener リクエストリスナ
     */
    public HttpRequestDirector(HttpRequestBuilder builder, AagRequestListener listener) {
        this.requestBuilder = builder;
        this.listener = listener;
    }

    /**
     * リクエストを生成してResponseを返す
     *
     * @return HttpResponseData Httpのレスポンス情報
     */
    public HttpResponseData construct() {
        requestBuilder.init();

        String url = requestBuilder.setRequestUrl();
        // A null URL ends the exchange before any logging or listener call, so the caller gets
        // null rather than an HttpResponseData.
        if (url == null) {
            return null;
        }

        YJAdSdkLog.debug("[ START HTTP REQUEST ]");
        YJAdSdkLog.debug("Request URL : " + url);

        YJAdSdkLog.debug("[ HTTP HEADER ]");
        // Headers and method must be set before the body step, because writing a body opens the
        // connection, and request properties can no longer change after that.
        requestBuilder.setRequestHeader();
        requestBuilder.setProperty();

        YJAdSdkLog.debug("[ HTTP BODY ]");
        requestBuilder.setRequestBody();

        HttpResponseData httpResponseData;
        int statusCode;

        if (listener != null) {
            listener.onRequest();
        }

        requestBuilder.request();

        YJAdSdkLog.debug("[ HTTP RESPONSE ]");
        // Status and message are read before headers and body; each getter caches its value in the
        // builder for buildHttpResponse.
        statusCode = requestBuilder.getStatusCode();
        YJAdSdkLog.debug("HTTP Response Code : " + statusCode);
        YJAdSdkLog.debug("HTTP Response Message : " + requestBuilder.getMessage());
        requestBuilder.getResponseHeader();
        requestBuilder.getResponseBody();

        requestBuilder.closeConnection();
        if (listener != null) {
            listener.onResponse();
        }

        // 中身を返す
        httpResponseData = requestBuilder.buildHttpResponse();

        return httpResponseData;
    }

}
