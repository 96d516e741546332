/*
 * Requests experiment assignments from a remote API and hands each returned bucket to
 * BucketDispatcher. fetchExperiments builds the headers on the caller's thread, then posts the
 * work to one background HandlerThread shared by all instances. On that thread it checks context,
 * user id, body, user agent and connectivity, posts the JSON body through sendRequest, and parses
 * the reply with ExperimentBuckets.fromJson. The listener is notified with experimentIds after
 * each early exit and after the normal end, so a fetch gives one notification whether or not a
 * request was sent.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.mfn.Env;
import jp.co.weltalin.android.mfn.MFN;
import jp.co.weltalin.android.mfn.MFNBucket;
import jp.co.weltalin.android.mfn.MFNSubscribeListener;
import jp.co.weltalin.android.mfn.MfnLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentApiClient {

    public final Context context;
    public final Handler handler;
    public final HttpHelper httpHelper;
    @Nullable
    public final MFNSubscribeListener listener;
    @NonNull
    public final List<String> experimentIds;

    /**
     * Created lazily by backgroundLooper and never stopped; being static, it outlives any single
     * client.
     */
    private static HandlerThread sharedThread;

    /**
     * Synchronized so that concurrent first calls start only one HandlerThread; getLooper waits
     * until the started thread has its Looper.
     */
    private static synchronized Looper backgroundLooper() {
        if (sharedThread == null) {
            sharedThread = new HandlerThread("mfn.background");
            sharedThread.start();
        }
        return sharedThread.getLooper();
    }

    public ExperimentApiClient(Context context, int timeout, @Nullable MFNSubscribeListener listener, @NonNull List<String> experimentIds) {
        this.context = context;
        // All clients share one background thread, so requests run one at a time in posting order.
        this.handler = new Handler(backgroundLooper());
        this.httpHelper = new HttpHelper(timeout);
        this.listener = listener;
        this.experimentIds = experimentIds;
    }

    /**
     * Returns at once, and all checks and network I/O happen later on the background thread. Each
     * call builds its own header map, which the posted runnable captures.
     */
    public void fetchExperiments(final String userId, final String body, final Env environment, final String userAgent) {
        final HashMap<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/json");
        header.put("Mf-Client", "android");
        header.put("Mf-Client-Version", "null");
        header.put("Mf-User-Id", userId);
        header.put("User-Agent", userAgent);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The checks run in this order, and the first failure ends the fetch after
                // notifying the listener; a null context is the one exit that logs no warning.
                if (context == null) {
                    ListenerNotifier.notifyListener(listener, experimentIds);
                    return;
                }

                if (userId == null || userId.isEmpty()) {
                    MfnLogger.warn("リクエストを中止しました。UserIDが未設定です。");
                    ListenerNotifier.notifyListener(listener, experimentIds);
                    return;
                }

                if (body == null || body.isEmpty()) {
                    MfnLogger.warn("リクエストを中止しました。リクエスト可能なExperimentIDがありません。");
                    ListenerNotifier.notifyListener(listener, experimentIds);
                    return;
                }

                if (userAgent == null || userAgent.isEmpty()) {
                    MfnLogger.warn("リクエストを中止しました。appidが未設定です。");
                    ListenerNotifier.notifyListener(listener, experimentIds);
                    return;
                }

                // A missing ConnectivityManager and a network that is neither connected nor
                // connecting both count as offline, so no request is sent.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = (cm == null) ? null : cm.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
                    MfnLogger.warn("リクエストを中止しました。ネットワークの疎通が確認できませんでした。");
                    ListenerNotifier.notifyListener(listener, experimentIds);
                    return;
                }

                String url = getUrl(environment);
                // A null or empty response skips parsing but still reaches the final notification.
                // Error bodies for 403, 400, 404 and 500 also arrive here and go to JSON parsing.
                String response = sendRequest(url, header, body);
                if (response != null && !response.isEmpty()) {
                    try {
                        ExperimentBuckets experiments = ExperimentBuckets.fromJson(new JSONObject(response));
                        for (MFNBucket bucket : experiments.buckets) {
                            // Buckets for which MFNBucket.toJson gives null are skipped rather
                            // than dispatched.
                            if (MFNBucket.toJson(bucket) != null) {
                                BucketDispatcher.dispatch(context, bucket, userId, environment);
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure stops dispatch of any remaining buckets, but the
                        // listener below is still notified.
                        MfnLogger.warnWithThrowable("通信に失敗しました。APIサーバのレスポンスの形式が不正です", e);
                    }
                }
                ListenerNotifier.notifyListener(listener, experimentIds);
            }
        });
    }


    @NonNull
    private String getUrl(Env env) {
        // Only Env.Develop adds the env=develop query; any other value, null included, gets the
        // plain endpoint.
        boolean isDevelop = env == Env.Develop;
        return "https://mfn.yahooapis.jp/v2/experiment" + (isDevelop ? "?env=develop" : "");
    }

    // Posts the body and returns the response text; error responses are returned as well.
    @Nullable
    private String sendRequest(String url, Map<String, String> header, String body) {
        if (url == null || url.isEmpty()) {
            MfnLogger.warn("リクエストを中止しました。URLが正しくありません: " + url);
            return null;
        }
        MfnLogger.debug("request url=" + url);
        if (body == null || body.isEmpty()) {
            MfnLogger.warn("リクエストを中止しました。リクエストボディが正しくありません。" + body);
            return null;
        }

        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            // The connection is wrapped with Firebase Performance instrumentation before it is
            // configured; the cast requires the URL to open an HTTP connection.
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Fixed-length streaming needs the exact byte count, so this is the UTF-8 length, not
            // the character count. For example, ten ASCII characters plus one two-byte character
            // declare 12 bytes, and the write below must send exactly those bytes.
            connection.setFixedLengthStreamingMode(body.getBytes("UTF-8").length);
            connection.setConnectTimeout(httpHelper.connectTimeout);
            // The read timeout reuses connectTimeout, so one value bounds both connecting and
            // reading.
            connection.setReadTimeout(httpHelper.connectTimeout);
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                    MfnLogger.debug("http header key=" + entry.getKey() + ",value=" + entry.getValue());
                }
            }
            // With keep-alive off, the request asks the server to close the connection after
            // replying.
            if (!MFN.keepAlive) {
                connection.setRequestProperty("Connection", "close");
            }
            // Method, headers, timeouts and streaming mode must all be set before connect; the
            // body is written after it.
            connection.connect();

            OutputStream outputStream = null;
            try {
                MfnLogger.debug("request body=" + body);
                outputStream = new BufferedOutputStream(connection.getOutputStream());
                outputStream.write(body.getBytes("UTF-8"));
                outputStream.flush();
            } catch (IOException e) {
                MfnLogger.warnWithThrowable("リクエストを中止しました。リクエストボディの変換に失敗しました", e);
                // A failed write returns null at once, and the outer finally still disconnects.
                return null;
            } finally {
                if (outputStream != null) {
                    // An IOException thrown by this close reaches the outer catch, which also
                    // returns null.
                    outputStream.close();
                }
            }

            int responseCode = connection.getResponseCode();
            MfnLogger.debug("responseCode=" + responseCode);
            String response = null;
            // A status code not listed in these branches leaves response null, so the caller
            // handles it like no reply.
            if (responseCode == 200 || responseCode == 202 || responseCode == 204) {
                inputStream = new BufferedInputStream(connection.getInputStream());
                response = httpHelper.readString(inputStream);
                MfnLogger.debug("リクエスト成功: " + response);
            } else if (responseCode == 403) {
                // For error statuses, HttpURLConnection's getInputStream throws, so the body has
                // to be read from getErrorStream.
                inputStream = new BufferedInputStream(connection.getErrorStream());
                response = httpHelper.readString(inputStream);
                MfnLogger.warn("通信に失敗しました。設定したappidに間違いがないか確認してください: " + response);
            } else if (responseCode == 400 || responseCode == 500 || responseCode == 404) {
                inputStream = new BufferedInputStream(connection.getErrorStream());
                response = httpHelper.readString(inputStream);
                MfnLogger.warn("通信に失敗しました。APIサーバから正常なレスポンスが得られませんでした: " + response);
            }
            return response;
        } catch (IOException e) {
            MfnLogger.warnWithThrowable("通信に失敗しました。", e);
            return null;
        } finally {
            if (inputStream != null) {
                // A failed close is ignored so that disconnect still runs.
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
