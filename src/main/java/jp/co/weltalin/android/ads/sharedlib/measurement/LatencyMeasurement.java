/*
 * Times the phases of one ad request for an ad unit and posts the results as a JSON log beacon.
 * Callers bracket each phase with startMeasuring and finishMeasuring, which write start times and
 * elapsed milliseconds into LatencyData slots indexed by LatencyMeasurementItem. setParams copies
 * the log URL and some response fields from the ad response. request then builds the beacon on a
 * pool or worker thread and POSTs it. The sampling flag in LatencyData gates all of this: once it
 * is false, measuring and sending are skipped.
 */
package jp.co.weltalin.android.ads.sharedlib.measurement;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;

import jp.co.weltalin.android.ads.sharedlib.aag.AagResponseData;
import jp.co.weltalin.android.ads.sharedlib.measurement.data.AdInfoData;
import jp.co.weltalin.android.ads.sharedlib.measurement.data.LatencyData;
import jp.co.weltalin.android.ads.sharedlib.measurement.data.RequestInfoData;
import jp.co.weltalin.android.ads.sharedlib.measurement.data.ResponseInfoData;
import jp.co.weltalin.android.ads.sharedlib.util.ThreadUtil;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkLog;
import jp.co.weltalin.android.ads.sharedlib.util.YJAdSdkThreadPool;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpRequester;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.HttpResponseData;
import jp.co.weltalin.android.ads.sharedlib.util.httprequest.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Latency計測クラス
 */
public final class LatencyMeasurement {
    /**
     * Holds the start times, elapsed values, log URL and sampling flag that every method of this
     * class reads or writes.
     */
    public LatencyData      latencyData      = null;    // Latencyデータ格納クラス
    public RequestInfoData  requestInfoData  = null;    // リクエスト情報
    public ResponseInfoData responseInfoData = null;    // レスポンス情報
    /**
     * Only request reads this, for design_code; this class never fills it, so callers set it
     * through getAdInfoData.
     */
    public AdInfoData       adInfoData       = null;    // 広告情報

    /**
     * コンストラクタ
     *
     * @param context Contextインスタンス
     * @param adUnitId 計測対象のAdUnitID
     */
    public LatencyMeasurement(Context context, String adUnitId) {
        /**
         * 各変数の初期化
         */
        latencyData      = new LatencyData(context);
        // The ad unit ID is the only request-side value sent; a null ID is sent as the text "null"
        // rather than an empty string.
        requestInfoData  = new RequestInfoData(adUnitId);
        responseInfoData = new ResponseInfoData();
        adInfoData       = new AdInfoData();
    }

    /**
     * Latency計測(計測終了)
     *
     * @param item LatencyMeasurementItemクラスにて定義されている計測対象
     */
    public void finishMeasuring(int item) {
        /**
         * パラメータの確認
         */
        if (latencyData == null) {
            return;     // Latencyデータの取得に失敗した場合
        }

        /**
         * サンプリング判定のチェック(サンプリング判定でOFFの場合は処理を行わない)
         */
        if (!latencyData.getIsSampling()) {
            // With sampling off nothing is recorded; setParams turns it off for a response without
            // a log URL.
            return;     // サンプリング判定で除外された場合
        }

        /**
         * 引数のチェック
         */
        if (
            item < LatencyMeasurementItem.PRE_PROC_TIME ||                  // 定義より小さい値のとき
            item >= latencyData.getLatencies().length ||                    // 不正な値のとき
            latencyData.getStartTime(item) == 0 ||                          // 計測開始時間が設定されていないとき
            latencyData.getLatency(item) != 0                               // 計測結果が既に存在する場合
        ) {
            // Accepted items run from 0 to one below the array length (4 slots). Finishing needs a
            // prior startMeasuring and records only once, so a second finish for the same item is
            // ignored. A measured 0 ms looks like no result, so a later finish can overwrite it.
            return;
        }

        /**
         * 差分値を計測結果として格納
         */
        long latency = System.currentTimeMillis() - latencyData.getStartTime(item);
        // Example: if the start was stored as 1000 ms and finish runs at 1250 ms, 250 is stored,
        // and that is the value request sends for the item.
        latencyData.setLatency(item, latency);
    }

    /**
     * AdInfoDataクラス取得
     *
     * @return AdInfoDataクラス
     */
    public AdInfoData getAdInfoData() {
        // Returns the live object, so setDesignCode on it changes what the next request sends.
        return adInfoData;
    }

    /**
     * LatencyDataクラス取得
     *
     * @return LatencyDataクラス
     */
    public LatencyData getLatencyData() {
        return latencyData;
    }

    /**
     * RequestInfoDataクラス取得
     *
     * @return RequestInfoDataクラス
     */
    public RequestInfoData getRequestInfoData() {
        return requestInfoData;
    }

    /**
     * ResponseInfoDataクラス取得
     *
     * @return ResponseInfoDataクラス
     */
    public ResponseInfoData getResponseInfoData() {
        return responseInfoData;
    }

    /**
     * リクエスト
     */
    public void request() {
        // The task reads the fields when it runs, not when request is called, so a phase finished
        // after the call but before the task starts is still sent.
        Runnable postBeaconRunnable = new Runnable() {
            @Override
            public void run() {
                if (latencyData == null) {
                    return;     // latencyData取得に失敗した場合
                }

                final String url         = latencyData.getUrl();
                final Context context    = latencyData.getContext();

                // Sampling and URL are checked again here because setParams may have turned
                // sampling off or stored an empty URL; in either case no beacon is built.
                if (!latencyData.getIsSampling()) {
                    return;     // サンプリング判定で除外された場合
                }
                if (TextUtils.isEmpty(url)) {
                    return;     // urlが空の場合
                }

                /**
                 * 各変数の補正
                 */
                LatencyData      localLatencyData      = latencyData;
                // The locals fix the object references for the rest of the task, so every value in
                // one beacon is read from the same objects.
                RequestInfoData  localRequestInfoData  = requestInfoData;
                ResponseInfoData localResponseInfoData = responseInfoData;
                AdInfoData       localAdInfoData       = adInfoData;

                /**
                 * XJSONデータ作成
                 */
                String emptyStr = "";
                // Stays null if any put throws, and the empty check below then ends the task
                // early.
                String xluxJsonData = null;
                try {
                    boolean isTestStatus  = localLatencyData.getIsTest();
                    long[]  latencyValues = localLatencyData.getLatencies();

                    JSONObject data = new JSONObject();
                    // Missing string fields are sent as empty strings; os defaults to "Android" in
                    // ResponseInfoData.
                    data.put("request_id",     localResponseInfoData.getRequestId()     == null ? emptyStr : localResponseInfoData.getRequestId());
                    data.put("os",             localResponseInfoData.getOs()            == null ? emptyStr : localResponseInfoData.getOs());
                    data.put("adunit_id",      localRequestInfoData.getAdUnitId()       == null ? "null"   : localRequestInfoData.getAdUnitId());
                    data.put("ad_type_group",  localResponseInfoData.getAdTypeGroup()   == null ? emptyStr : localResponseInfoData.getAdTypeGroup());
                    data.put("design_code",    localAdInfoData.getDesignCode()          == null ? emptyStr : localAdInfoData.getDesignCode());
                    data.put("is_video",       localResponseInfoData.getIsVideo());
                    data.put("is_test",        isTestStatus);
                    // Each value is elapsed milliseconds, or 0 for an item never finished; the
                    // array indices come from LatencyMeasurementItem.
                    data.put("pre_proc_time",  latencyValues[LatencyMeasurementItem.PRE_PROC_TIME]);
                    data.put("response_time",  latencyValues[LatencyMeasurementItem.RESPONSE_TIME]);
                    data.put("post_proc_time", latencyValues[LatencyMeasurementItem.POST_PROC_TIME]);
                    data.put("latency",        latencyValues[LatencyMeasurementItem.TOTAL_TIME]);

                    // The data object is wrapped in a one-element array under "r" next to a fixed
                    // "tk" value, giving {"r":[{"p":...,"d":...,"data":{...}}],"tk":...}.
                    JSONObject beacon = new JSONObject();
                    beacon.put("p",    "ms_sp_client");
                    beacon.put("d",    "app_client");
                    beacon.put("data", data);

                    JSONArray beaconArray = new JSONArray();
                    beaconArray.put(beacon);

                    JSONObject obj = new JSONObject();
                    obj.put("r",  beaconArray);
                    obj.put("tk", "YOUR_LOG_TOKEN");

                    xluxJsonData = obj.toString();
                } catch (JSONException e) {
                    YJAdSdkLog.warn("Failed to Create JSON");
                    YJAdSdkLog.warn(e.toString());
                }
                if (TextUtils.isEmpty(xluxJsonData)) {
                    return; // JSONデータの生成に失敗した場合
                }

                /**
                 * リクエスト作成 ＋ リクエストの送信
                 */
                HashMap<String, String> headers = new HashMap<String, String>();
                // The body is raw JSON text, so the content type is set explicitly.
                headers.put("Content-Type", "application/json");

                // 2: POST
                HttpResponseData httpResponseData = HttpRequester.request(context, Method.POST, url, headers, xluxJsonData);
                // There is no retry: a failed send drops this beacon, and a received status code
                // is only logged.
                if (httpResponseData == null) {
                    YJAdSdkLog.error("Failed to HTTP Request");
                    return;
                }

                int statusCode = httpResponseData.getStatusCode();
                YJAdSdkLog.warn("HTTP status code is " + Integer.toString(statusCode));
            }
        };

        /**
         * runnell実行
         */
        if (YJAdSdkThreadPool.isStarted()) {
            // スレッドプールの実行
            try {
                // A worker thread is used both when the pool is not started and when it rejects
                // the task, so the send is still attempted.
                YJAdSdkThreadPool.submit(postBeaconRunnable);
            } catch (final RejectedExecutionException e) {
                // スレッドプールの実行に失敗した場合はworkerスレッドで実行
                ThreadUtil.execOnWorker(postBeaconRunnable);
            }
        } else {
            // workerスレッドの実行
            ThreadUtil.execOnWorker(postBeaconRunnable);
        }
    }

    /**
     * パラメータの設定
     *
     * @param responseData
     */
    public void setParams(AagResponseData responseData) {
        if (latencyData == null) {
            return;  // Latencyデータの取得に失敗した場合
        }
        if (responseData == null) {
            return;  // responseDataの取得に失敗した場合
        }

        /**
         * Latency計測結果のURLを取得
         * ※URL=nullは正常となる
         *     また、URL=nullのときはリクエストはログ送信しない為
         *     ログ送信時にもリクエストは行われない
         */
        String url = responseData.getLatencyLogUrl();
        // The URL is stored even when empty, so request later sees the same empty value and skips
        // sending.
        latencyData.setUrl(url);

        /**
         * URLの存在をチェック
         */
        if (TextUtils.isEmpty(url)) {
            // After this, every later startMeasuring, finishMeasuring and request call on this
            // instance returns early, unless sampling is re-enabled through getLatencyData.
            latencyData.setIsSampling(false);
            return;  // urlが空の場合
        }

        /**
         * 各変数格納
         */
        responseInfoData.setIsVideo(false);
        // These are set only when a log URL exists, since without one no beacon is sent; isVideo
        // is always false on this path.
        responseInfoData.setRequestId(responseData.getRequestId());
        responseInfoData.setAdTypeGroup(responseData.getAdType());
    }

    /**
     * Latency計測(計測開始)
     *
     * @param item LatencyMeasurementItemクラスにて定義されている計測対象
     */
    public void startMeasuring(int item) {
        /**
         * パラメータの確認
         */
        if (latencyData == null) {
            return;     // latencyDataの取得に失敗した場合
        }

        /**
         * サンプリング判定のチェック(サンプリング判定でOFFの場合は処理を行わない)
         */
        if (!latencyData.getIsSampling()) {
            return;     // サンプリング判定で除外された場合
        }

        /**
         * 引数のチェック
         */
        if (
            item < LatencyMeasurementItem.PRE_PROC_TIME ||                  // 定義より小さい値のとき
            item >= latencyData.getStartTimes().length ||                   // 不正な値のとき
            latencyData.getStartTime(item) != 0                             // 計測開始時間が既に格納されている場合
        ) {
            // Once a start time is stored, later starts for the same item are ignored, so the
            // first call wins; out-of-range items are dropped without an exception.
            return;
        }

        /**
         * 引数判定が正常となった場合のみ測定開始
         */
        latencyData.setStartTime(item, System.currentTimeMillis());
    }

}
