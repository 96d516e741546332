/*
 * Sends GET beacons without waiting on the caller's side and reports each outcome through one
 * static listener. request() picks the thread: on the main thread the work goes to
 * YJAdSdkThreadPool, or to ThreadUtil.execOnWorker when the pool is not started or rejects the
 * task; on any other thread it runs synchronously. sendRequest() can add a random "r" query
 * parameter, makes the request, and calls onSuccess only for status 200, otherwise onFailed.
 */
package jp.co.weltalin.android.ads.sharedlib.beacon;

import android.content.Context;
import android.net.Uri;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkThreadPool;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpRequester;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpResponseData;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.Method;

public class Requester {
    
    /**
     * Creating an instance always throws; every member is static.
     */
    public Requester() {
        throw new UnsupportedOperationException("Protected constructor");
    }

    public interface RequesterListener {
        void onSuccess();
        void onFailed();
    }

    /**
     * One listener is shared by all requests in the process; setting it also replaces the callback
     * for requests still in flight, and null turns callbacks off.
     */
    public static RequesterListener listener;

    public static void setListener(RequesterListener listener) {
        Requester.listener = listener;
    }

    /**
     * Send request on a worker thread when called on the main thread, otherwise on the current thread.
     *
     * @param context       Application context of Android.
     * @param urlString     Request URL.
     * @param headers       Request headers.
     * @param doExpandMacro Whether to append a random cache-busting query parameter.
     */
    public static void request(final Context context, final String urlString,
                                       final Map<String, String> headers, final boolean doExpandMacro) {
        if (ThreadUtil.isMain(context)) {
            requestOnNewThread(context, urlString, headers, doExpandMacro);
        } else {
            requestOnCurrentThread(context, urlString, headers, doExpandMacro);
        }
    }

    public static void requestOnCurrentThread(final Context context, final String urlString,
                                                 final Map<String, String> headers,
                                                 final boolean doExpandMacro) {
        sendRequest(context, urlString, headers, doExpandMacro);
    }

    public static void requestOnNewThread(final Context context, final String urlString,
                                                 final Map<String, String> headers,
                                                 final boolean doExpandMacro) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                sendRequest(context, urlString, headers, doExpandMacro);
            }
        };
        // A rejected submission falls back to execOnWorker, so the beacon is still handed off
        // rather than dropped.
        if (YJAdSdkThreadPool.isStarted()) {
            try {
                YJAdSdkThreadPool.submit(run);
            } catch (RejectedExecutionException e) {
                ThreadUtil.execOnWorker(run);
            }
        } else {
            ThreadUtil.execOnWorker(run);
        }

    }
    
    public static void sendRequest(final Context context, final String urlString,
                                    final Map<String, String> headers,
                                    final boolean doExpandMacro) {

        YJAdSdkLog.debug("[ START BEACON REQUEST ]");

        String request = urlString;
        // nextDouble returns a value in [0,1), so a URL ending "?id=1" becomes something like
        // "?id=1&r=0.5372..." and each send gets a different URL; a null URL is passed on
        // unchanged.
        if (doExpandMacro && urlString != null) {
            SecureRandom rand = new SecureRandom();
            double value = rand.nextDouble();
            Uri macroCaughtUri = Uri.parse(urlString)
                    .buildUpon()
                    .appendQueryParameter("r", String.valueOf(value))
                    .build();
            request = macroCaughtUri.toString();
        }

        HttpResponseData responseData = null;
        responseData = HttpRequester.request(
                context,
                Method.GET,
                request,
                headers);
        // A null response or any code other than 200, including other 2xx codes such as 204, is
        // treated as a failure.
        if (responseData != null && responseData.getStatusCode() == 200) {
            // The static field is read once into a local so that a concurrent setListener(null)
            // between the check and the call cannot cause a null dereference.
            RequesterListener current = listener;
            if (current != null) {
                current.onSuccess();
            }
        } else {
            YJAdSdkLog.warn("beacon request failed");
            RequesterListener current = listener;
            if (current != null) {
                current.onFailed();
            }
        }
    }
}
