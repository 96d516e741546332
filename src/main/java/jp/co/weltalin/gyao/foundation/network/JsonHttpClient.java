/*
 * Sends HTTP requests through a Volley queue and returns each one as an rx Observable that emits
 * the body text together with the response headers. request builds a Volley request that always
 * asks for gzip. Its JsonStringRequest inner class unzips the body and decodes it with the
 * response charset, and it also unzips error bodies. Nothing is sent until the returned Observable
 * is subscribed. The base URL and headers are read at send time, so set them before subscribing.
 */
package jp.co.weltalin.gyao.foundation.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.GzipUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.observables.ConnectableObservable;

/**
 * JSON の HTTP クライアント
 */
@EBean
public class JsonHttpClient
{
    @Bean
    VolleyQueueManager queueManager;

    /**
     * The URL is built from this field only when the request is actually sent, so changing it
     * after request() but before subscribing still takes effect.
     */
    private String mBaseUrl;

    /**
     * setHeaders replaces the map reference rather than copying it. Volley reads the map when it
     * asks the request for headers, so later changes to the map reach requests that are still
     * queued.
     */
    Map<String, String> mHeaders = new HashMap<>();

    public void setBaseUrl(String baseUrl)
    {
        this.mBaseUrl = baseUrl;
    }

    public void setHeaders(Map<String, String> headers)
    {
        this.mHeaders = headers;
    }

    public Map<String, String> getHeaders()
    {
        return this.mHeaders;
    }

    /**
     * GET でリソースを取得する
     */
    public Observable<HttpResponse<String>> get(String path)
    {
        return request(Request.Method.GET, path, null);
    }

    /**
     * POST でデータを新規作成する
     */
    public Observable<HttpResponse<String>> post(String path, String body)
    {
        return request(Request.Method.POST, path, body);
    }

    /**
     * PUT でデータを更新する
     */
    public Observable<HttpResponse<String>> put(String path, String body)
    {
        return request(Request.Method.PUT, path, body);
    }

    /**
     * DELETE でデータを削除する
     */
    public Observable<HttpResponse<String>> delete(String path)
    {
        return request(Request.Method.DELETE, path, null);
    }

    /**
     * The Volley request is added to the queue inside create, which runs only on connect. With
     * replay, a second subscriber gets the same response instead of causing a second HTTP call.
     */
    public Observable<HttpResponse<String>> request(int method, String path, String requestBody)
    {
        final JsonHttpClient client = this;

        ConnectableObservable<HttpResponse<String>> observable = Observable.<HttpResponse<String>>create(subscriber ->
        {
            /*
             * リクエスト用URLの作成
             */
            String url = UrlUtil.url(
                client.mBaseUrl,
                path,
                null
            );

            // This map is filled in parseNetworkResponse before the success listener runs, so the
            // HttpResponse passed to onNext sees the headers. It starts empty for each send.
            final Map<String, String> responseHeaders = new HashMap<>();

            /*
             * Volley でリクエストキューに追加
             */
            JsonStringRequest request = new JsonStringRequest(
                method,
                url,
                requestBody,
                (String response) ->
                {
                    // Volley may deliver after the subscriber has gone away; dropping the result
                    // then avoids calling onNext or onCompleted on a finished subscriber.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    subscriber.onNext(new HttpResponse<>(responseHeaders, response));
                    subscriber.onCompleted();
                },
                (VolleyError error) ->
                {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    // Every Volley failure, including a ParseError from a bad body, reaches the
                    // subscriber here as onError.
                    subscriber.onError(error);
                })
            {
                // Because gzip is requested on every call, both parseNetworkResponse and
                // parseNetworkError have to handle compressed bodies.
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError
                {
                    /*
                     * Accept-Encoding ヘッダを追加
                     */
                    return MapUtil.merge(
                        super.getHeaders(),
                        client.mHeaders,
                        MapUtil.create(new String[]{
                            "Accept-Encoding", "gzip"
                        })
                    );
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response)
                {
                    /*
                     * レスポンスからヘッダ情報を抽出する。
                     */
                    responseHeaders.putAll(response.headers);
                    // super is JsonStringRequest.parseNetworkResponse, which does the unzipping
                    // and charset decoding; this override only copies the headers first.
                    return super.parseNetworkResponse(response);
                }
            };

            client.queueManager.getQueue().add(request);
        })
        .replay(); // 1回の通信で複数のサブスクライブを可能にする

        // defer makes the call to connect happen at subscription time rather than when request()
        // returns.
        return Observable.defer(() ->
        {
            observable.connect(); // defer の subscribe で subscribe するようにして呼び出しとともに connect を実行する
            return observable;
        });
    }

    static class JsonStringRequest extends JsonRequest<String>
    {
        /**
         * 20 * 1000 = 20000 ms, the socket timeout for one attempt.
         */
        private final static int TIMEOUT_MILLIS = 20 * 1000;

        /**
         * レスポンスの文字コードと gzip を考慮して文字列に変換するリクエスト
         */
        public JsonStringRequest(int method, String url, String requestBody, Response.Listener<String> listener, Response.ErrorListener errorListener)
        {
            super(method, url, requestBody, listener, errorListener);

            // With 0 retries and a backoff of 1f, each request is tried exactly once and fails
            // after 20 seconds without a reply.
            setRetryPolicy(new DefaultRetryPolicy(JsonStringRequest.TIMEOUT_MILLIS, 0, 1f));
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response)
        {
            try
            {
                // Only a value of exactly "gzip" triggers unzipping. Any other value, or no header
                // at all, decodes the raw bytes.
                String contentEncoding = response.headers.get("Content-Encoding");
                // Volley's parser returns the charset from Content-Type and falls back to
                // ISO-8859-1 when none is given.
                String encoding = HttpHeaderParser.parseCharset(response.headers);

                return Response.success(
                    (contentEncoding != null && contentEncoding.equals("gzip") ? GzipUtil.gunzipString(response.data, encoding) : new String(response.data, encoding)),
                    HttpHeaderParser.parseCacheHeaders(response)
                );
            }
            catch (IOException e)
            {
                // A failed unzip or an unknown charset becomes a ParseError, which Volley passes
                // to the error listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected VolleyError parseNetworkError(VolleyError volleyError)
        {
            try
            {
                // Timeouts and connection failures have no response body, so there is nothing to
                // unzip.
                if (volleyError.networkResponse == null)
                {
                    return volleyError;
                }

                String contentEncoding = volleyError.networkResponse.headers.get("Content-Encoding");
                NetworkResponse decodedResponse;
                if (contentEncoding != null && contentEncoding.equals("gzip"))
                {
                    NetworkResponse oldResponse = volleyError.networkResponse;
                    decodedResponse = new NetworkResponse(
                        oldResponse.statusCode,
                        GzipUtil.gunzipBytes(oldResponse.data),
                        oldResponse.headers,
                        oldResponse.notModified,
                        oldResponse.networkTimeMs
                    );
                    // The replacement is a plain VolleyError holding the unzipped body, so the
                    // specific subclass and the message of the original error are not kept.
                    return new VolleyError(decodedResponse);
                }
                else
                {
                    return volleyError;
                }
            } catch (IOException e)
            {
                // If unzipping fails, the caller still gets the original error, with the
                // compressed bytes.
                return volleyError;
            }
        }
    }
}
