/*
 * Runs text HTTP requests through the shared Volley queue and exposes each one as an RxJava
 * Observable of the body string plus response headers. request builds an XmlStringRequest subclass
 * that adds the client's extra headers and asks for gzip. That subclass records the response
 * headers before parsing and unzips the body when Content-Encoding says gzip. The Observable is
 * replayed and connected lazily, so the request is queued once, on the first subscription, and
 * later subscribers get the same result.
 */
package jp.co.weltalin.gyao.foundation.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.gyao.foundation.GzipUtil;
import jp.co.weltalin.gyao.foundation.MapUtil;
import jp.co.weltalin.gyao.foundation.value.HttpResponse;

import rx.Observable;
import rx.observables.ConnectableObservable;

public class VolleyXmlHttpClient implements XmlHttpClient {

    /**
     * Volley request whose result is the body as a String, decoded with the charset that
     * HttpHeaderParser takes from the Content-Type header.
     */
    static class XmlStringRequest extends Request<String> {

        private final Response.Listener<String> listener;

        public XmlStringRequest(int method,
                                String url,
                                Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.listener = listener;
        }

        @Override
        protected void deliverResponse(String response) {
            listener.onResponse(response);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {

            try {
                final String contentEncoding = response.headers.get("Content-Encoding");
                final String responseString;
                // Only the exact value "gzip" triggers unzipping; any other encoding value is
                // decoded as plain text.
                if (contentEncoding != null && contentEncoding.equals("gzip")) {
                    responseString = GzipUtil.gunzipString(response.data, HttpHeaderParser.parseCharset(response.headers));
                } else {
                    responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                }
                // Cache headers are parsed so Volley's disk cache can store and later serve this
                // response.
                return Response.success(responseString,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (IOException e) {
                // An IOException from unzipping reaches the error listener as a ParseError instead
                // of throwing on the network thread.
                return Response.error(new ParseError(e));
            }

        }

        @Override
        protected VolleyError parseNetworkError(VolleyError volleyError) {

            try {
                if (volleyError.networkResponse == null) {
                    return volleyError;
                }
                final String contentEncoding = volleyError.networkResponse.headers.get("Content-Encoding");
                if (contentEncoding != null && contentEncoding.equals("gzip")) {
                    final NetworkResponse response = volleyError.networkResponse;
                    final NetworkResponse gzipResponse = new NetworkResponse(response.statusCode,
                            GzipUtil.gunzipBytes(response.data),
                            response.headers,
                            response.notModified,
                            response.networkTimeMs);
                    return new VolleyError(gzipResponse);
                } else {
                    return volleyError;
                }
            } catch (IOException e) {
                return volleyError;
            }
        }
    }

    private final VolleyQueueManager queueManager;
    /**
     * Extra headers added to every request; they are read when Volley asks for headers, so a
     * replaced map affects requests not yet sent.
     */
    Map<String, String> headers = new HashMap<>();

    public VolleyXmlHttpClient(Context context) {
        queueManager = VolleyQueueManager_.getInstance_(context);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Observable<HttpResponse<String>> get(String url) {
        return request(Request.Method.GET, url);
    }

    @Override
    public Observable<HttpResponse<String>> request(int method, String url) {

        // Alias needed because inside the anonymous request subclass below, this refers to the
        // request, not the client.
        final VolleyXmlHttpClient client = this;

        final ConnectableObservable<HttpResponse<String>> co = Observable.<HttpResponse<String>>create(subscriber -> {

            // Filled on the network thread in parseNetworkResponse before delivery, and the same
            // map object is handed to HttpResponse.
            Map<String, String> responseHeaders = new HashMap<>();

            XmlStringRequest request = new XmlStringRequest(method,
                    url,
                    (String response) -> {
                        // Drops the result when the subscriber has already unsubscribed; the
                        // Volley request itself is not cancelled.
                        if (subscriber.isUnsubscribed()) return;
                        subscriber.onNext(new HttpResponse<>(responseHeaders, response));
                        subscriber.onCompleted();
                    },
                    error -> {
                        if (subscriber.isUnsubscribed()) return;
                        subscriber.onError(error);
                    }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Combines Volley's default headers, the client's headers and an
                    // Accept-Encoding of gzip, which is what makes the gzip branch in parsing
                    // reachable.
                    return MapUtil.merge(super.getHeaders(),
                            client.headers,
                            MapUtil.create(
                                    "Accept-Encoding", "gzip"));
                }

                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    responseHeaders.putAll(response.headers);
                    return super.parseNetworkResponse(response);
                }
            };
            // The queue is looked up at subscribe time, so a queue replaced by resetQueue or
            // setQueue is used.
            client.queueManager.getQueue().add(request);
        }).replay();

        // defer makes the first subscription call connect, which runs the create block and queues
        // the request; replay caches the emissions for every later subscriber, and a second
        // connect on an already connected replay does not queue again.
        return Observable.<HttpResponse<String>>defer(() -> {
            co.connect();
            return co;
        });
    }


}
