/*
 * Sends an experiment request to the API on a background thread and caches the buckets it returns.
 * request builds headers on the caller's thread, then posts a task to one HandlerThread shared by
 * every manager. That task checks the context, user id, request body and network, posts the JSON
 * body to the URL from generateUrl, parses the reply into ResponseExperiments and caches each
 * bucket per user and environment. In every case where the task returns, the listener is then told
 * on the main thread with the ids given to the constructor. The custom API URL is static, so
 * setCustomApiUrl affects all managers.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * リクエストを管理するクラス
 */
final class MFNManager {

    static final String MFN_API_URL_DEVELOPMENT = "http://dev.api.example/v1/experiment";
    static final String MFN_API_URL_STAGING = "http://stg.api.example/v1/experiment";
    static final String MFN_API_URL_PRODUCTION = "https://prod.api.example/v1/experiment";

    /**
     * An empty value means no override. It is shared by all instances and read when each request's
     * task builds its URL, not when request is called.
     */
    private static String MFN_API_URL_CUSTOM = "";
    private final static int MAX_RETRY_COUNT = 5;

    private final Context context;
    private final Handler backgroundHandler;
    private final HttpClient httpClient;
    /**
     * Created once on first use by getSharedBackgroundThread; each instance's backgroundHandler
     * posts to its looper.
     */
    private static HandlerThread sharedBackgroundThread;
    @Nullable
    private final MFNSubscribeListener listener;
    @NonNull
    private final List<String> originalExperimentIds;
    private int retryCount;

    /**
     * Uses one background thread shared by all managers, so all requests run one after another
     * on its looper. The experimentIds list is kept as given and is passed
     * to every finish callback.
     */
    MFNManager(Context context, int onRemoteTimeout, @Nullable MFNSubscribeListener listener,
               @NonNull List<String> experimentIds) {
        this.context = context;

        this.backgroundHandler = new Handler(getSharedBackgroundThread().getLooper());

        this.httpClient = new HttpClient(onRemoteTimeout);
        this.listener = listener;
        this.originalExperimentIds = experimentIds;
    }

    /**
     * Returns at once: the checks, the HTTP call and the caching all run later on the shared
     * background thread, queued behind any earlier requests.
     */
    void request(final String userId, final String requestJsonString, final Env environment, final String appId) {
        // getHeaders stores userId as given, so a null id goes into the map here. The background
        // check below stops such a request before anything is sent.
        final Map<String, String> headers = getHeaders(userId);
        // The app id set by MFN.setAppid identifies the caller to the API server.
        headers.put("User-Agent", appId);

        backgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each early exit still notifies the listener with the original ids, so the
                // caller's finish callback runs even when nothing is fetched.
                if (context == null) {
                    MFNUtil.callListenerOnMainThread(listener, originalExperimentIds);
                    return;
                }
                if (userId == null || userId.isEmpty()) {
                    ConsoleLogger.warn("リクエストを中止しました。UserIDが未設定です。");
                    MFNUtil.callListenerOnMainThread(listener, originalExperimentIds);
                    return;
                }
                if (requestJsonString == null || requestJsonString.isEmpty()) {
                    ConsoleLogger.warn("リクエストを中止しました。リクエスト可能なExperimentIDがありません。");
                    MFNUtil.callListenerOnMainThread(listener, originalExperimentIds);
                    return;
                }

                // A null ConnectivityManager or no active network counts as offline.
                // isConnectedOrConnecting also accepts a link that is still being set up.
                ConnectivityManager cm =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm == null ? null : cm.getActiveNetworkInfo();
                boolean isConnected =
                        activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (!isConnected) {
                    ConsoleLogger.warn("リクエストを中止しました。ネットワークの疎通が確認できませんでした。");
                    MFNUtil.callListenerOnMainThread(listener, originalExperimentIds);
                    return;
                }

                // The URL is resolved here on the background thread, so a custom URL set after
                // request was called but before this task runs is the one used.
                String url = generateUrl(environment);
                String responseJsonString = httpClient.post(url, headers, requestJsonString);
                // A null or empty reply skips parsing and caching but still reaches the listener
                // call below.
                if (responseJsonString != null && !responseJsonString.isEmpty()) {
                    try {
                        JSONObject response = new JSONObject(responseJsonString);
                        ResponseExperiments responseObject = ResponseExperiments.fromJson(response);

                        // Buckets whose MFNBucket.toJson yields null are not cached. The rest are
                        // stored one by one under this userId and environment.
                        for (MFNBucket experiment : responseObject.getExperiments()) {
                            if (MFNBucket.toJson(experiment) != null) {
                                MFNCacheManager.setCache(context, experiment, userId, environment);
                            }
                        }
                    } catch (JSONException e) {
                        ConsoleLogger.warn("通信に失敗しました。APIサーバのレスポンスの形式が不正です", e);
                    }
                }
                // Reached after both success and a parse failure, so finish gets the requested
                // ids, not the ids that were actually cached.
                MFNUtil.callListenerOnMainThread(listener, originalExperimentIds);
                return;
            }
        });
    }

    /**
     * Synchronized so that two managers built at once on different threads cannot each start a
     * thread.
     */
    private static synchronized HandlerThread getSharedBackgroundThread() {
        if (sharedBackgroundThread == null) {
            sharedBackgroundThread = new HandlerThread("mfn.background");
            sharedBackgroundThread.start();
        }
        return sharedBackgroundThread;
    }

    /**
     * Returns a new mutable map on each call, which request then extends with User-Agent.
     */
    Map<String, String> getHeaders(String userId) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Mf-Client", "android");
        headers.put("Mf-Client-Version", "1.0.1");
        headers.put("Mf-User-Id", userId);
        return headers;
    }

    /**
     * Example: with no custom URL and Env.Develop, the result is the production URL followed by
     * ?env=develop. Any other env yields the bare base URL.
     */
    String generateUrl(Env env) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(getApiServerHostName());
        if (env == Env.Develop) {
            urlBuilder.append("?env=develop");
        }
        return urlBuilder.toString();
    }

    /**
     * Null and empty both count as unset.
     */
    String getApiServerHostName() {
        if (MFN_API_URL_CUSTOM != null && !"".equals(MFN_API_URL_CUSTOM)) {
            return MFN_API_URL_CUSTOM;
        }
        return MFN_API_URL_PRODUCTION;
    }

    /**
     * Passing null or an empty string restores the production URL for later requests.
     */
    static void setCustomApiUrl(String customApiUrl) {
        MFNManager.MFN_API_URL_CUSTOM = customApiUrl;
    }
}
