/*
 * Collects user action events as parameter maps in an in-memory pool and forwards them to an
 * analytics suite under one id. Each track method tags the caller's map with an action id and the
 * current connection type and adds it to the pool. It then flushes when a time or size threshold
 * is reached, or, for trackPageViewAndFlush, sends at once. A flush turns every pooled map into
 * JSON with fixed SDK attributes and hands each one to the suite. It then clears the pool and
 * records the flush time for the next threshold check. The track methods and sendAll synchronize
 * on the instance.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.yas.core.YahooAnalyticsSuite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UserActionLoggerを使ってログをYASCoreに登録するサービスクラスです。
 */
public class UserActionLogger3 {

    public YahooAnalyticsSuite analyticsSuite;
    public String yasId;
    public Context context;
    /**
     * Holds the caller's own map objects, not copies, so changes the caller makes to a tracked map
     * while it is still pooled affect what is sent.
     */
    public List<Map<String,Object>> actionPool;
    // 前回送信した時刻
    public long lastFlushTime;

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param yasid YASID
     */
    public UserActionLogger3(Context context, String yasid){
        analyticsSuite = YahooAnalyticsSuite.getInstance();
        actionPool = new ArrayList<>();
        lastFlushTime = 0;
        this.context = context;
        this.yasId = yasid;

        // The flush timer starts at construction, so the first time-based flush comes no sooner
        // than 5 seconds after the logger is created.
        lastFlushTime = System.currentTimeMillis();
    }

    /**
     * 最後に送ってから時間が一定時間経過している、
     * もしくは送信プールに一定数入っている場合に送信を試みる
     */
    public void flushIfNeeded(){
        // 5秒 = 5000ミリ秒が経過している、もしくはプールにロギングされているuseractioncountが30以上になる場合送信
        if (System.currentTimeMillis() - lastFlushTime >= 5000 || actionPool.size() >= 30){
            // Thresholds are checked only when an action is tracked, not by a timer. Suppose the
            // last flush was at 10,000 ms. An action at 14,999 ms flushes only if the pool,
            // including that action, holds 30 or more entries. An action at 15,000 ms flushes
            // regardless of pool size.
            sendAll();
        }
    }

    /**
     * PrintLog
     * @param action_id action_id
     * @param params プロパティ
     */
    public final void logAction(String action_id, Map<String,Object> params){
        // Console output happens only when the shared ActionLogger level is 10 or more; at lower
        // levels the method returns before building anything.
        if (ActionLogger.consoleLevel < 10) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append(action_id);
        builder.append("] ");
        builder.append("content_id");      //key
        builder.append(" = ");

        //value
        builder.append(params.get("content_id"));
        // Only content_id is printed, and a missing key prints "null". The map may already have
        // been sent and removed from the pool, but clearing the pool does not clear the map, so it
        // can still be read.
        Log.d("UserActionLogger", builder.toString());
    }

    /**
     * コンテンツ画面への遷移をトラッキングします。
     * @param params プロパティ
     */
    public synchronized void trackGoToContent(Map<String,Object> params){
        // Writes into the caller's map, replacing any existing action_id or connection_type
        // values, before pooling it. Reusing the same map for another action while it is pooled
        // changes the pooled entry too.
        params.put("action_id", "go_to_content");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        flushIfNeeded();

        // Logging runs after the flush check, so this entry may already have been sent when it is
        // printed.
        logAction("go_to_content", params);
    }

    /**
     * ページ表示をトラッキングします。
     * @param params プロパティ
     */
    public synchronized void trackPageView(Map<String,Object> params){
        params.put("action_id", "pageview");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        flushIfNeeded();

        logAction("pageview", params);
    }

    /**
     * ページ表示をトラッキングし、すぐに送信します。
     * @param params プロパティ
     */
    public synchronized void trackPageViewAndFlush(Map<String,Object> params){
        params.put("action_id", "pageview");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        // Skips both thresholds and sends the whole pool, including earlier pending entries,
        // through the suite's immediate send path.
        sendAllImmediately();

        logAction("pageview", params);
    }


    /**
     * 検索実行をトラッキングします。
     * @param params プロパティ
     */
    public synchronized void trackSearch(Map<String,Object> params){
        params.put("action_id", "search");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        flushIfNeeded();

        logAction("search", params);
    }

    /**
     * 動画再生開始をトラッキングします。
     * @param params プロパティ
     */
    public synchronized void trackViewVideoStart(Map<String,Object> params){
        params.put("action_id", "view_video_start");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        flushIfNeeded();

        logAction("view_video_start", params);

    }

    /**
     * 動画再生終了をトラッキングします。
     * @param params プロパティ
     */
    public synchronized void trackViewVideoEnd(Map<String,Object> params){
        params.put("action_id", "view_video_end");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        flushIfNeeded();

        logAction("view_video_end", params);
    }

    /**
     * 応募などのコンバージョンイベントをトラッキングします。
     * @param params プロパティ
     */
    public synchronized void trackConversion(Map<String,Object> params){
        params.put("action_id", "cv");
        params.put("connection_type", getConnectionType());
        actionPool.add(params);
        flushIfNeeded();

        logAction("cv", params);
    }

    /**
     * プールに溜めたログを飛ばす。
     *
     */
    public void sendAllImmediately() {
        // An empty pool returns early and leaves lastFlushTime unchanged.
        if (actionPool.isEmpty()) {
            return;
        }
        for (int i = 0; i < actionPool.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                Map<String, Object> params = actionPool.get(i);
                for(Map.Entry<String, Object> entry : params.entrySet()){
                    // An entities value that is a List becomes a JSON array. Any other type is
                    // logged and then stored as is by the put below.
                    if (entry.getKey().equals("entities")) {
                        if (entry.getValue() instanceof List) {
                            jsonObject.put("entities", new JSONArray((List<Map<String, String>>) entry.getValue()));
                            continue;
                        }
                        AppLog.i("entitiesがList型オブジェクトではありません。");
                    }
                    jsonObject.put(entry.getKey(), entry.getValue());
                }

                // SDK属性値をセット
                jsonObject.put("sdk", AppLog.APP_LOG_SDK_NAME);
                // The fixed SDK attributes are written after the caller's entries, so they
                // overwrite any keys with the same names from params, such as os or sdk_ver.
                jsonObject.put("sdk_ver", AppLog.APP_LOG_SDK_VERSION);
                jsonObject.put("os", "android");
                jsonObject.put("osver", AppLog.APP_LOG_OS_VERSION);
                jsonObject.put("extension", "YASUserActionLogger-Android");
                jsonObject.put("extension_ver", "2.11.1");

                // 送信
                String jsonString = jsonObject.toString();
                // The track methods always store action_id as a String, so this cast holds for
                // pooled entries.
                analyticsSuite.sendImmediately(yasId, "yas_useractionpool", (String) params.get("action_id"), jsonString);
                // Logs the total pool size on every iteration, not a running count, so a pool of 3
                // entries logs 3 three times.
                AppLog.i("YASCoreにログを登録しました。登録ログ数 " + actionPool.size());
            } catch (JSONException exception) {
                // A JSONException drops only the current entry; the loop goes on with the rest,
                // and the failed entry is still removed by the clear below.
                AppLog.logException(exception);
            }
        }
        // ログを登録したので、プールを空にする
        actionPool.clear();
        // Resetting the time here restarts the 5-second window checked by flushIfNeeded.
        lastFlushTime = System.currentTimeMillis();
    }

    /** プールに溜めたログを飛ばす。
     *
     */
    public synchronized void sendAll(){
        if(actionPool.isEmpty()){
            return;
        }
        for(int i=0; i < actionPool.size(); i++){
            try{
                JSONObject jsonObject = new JSONObject();
                Map<String, Object> params = actionPool.get(i);
                for(Map.Entry<String, Object> entry : params.entrySet()){
                    if (entry.getKey().equals("entities")) {
                        if (entry.getValue() instanceof List) {
                            jsonObject.put("entities", new JSONArray((List<Map<String, String>>) entry.getValue()));
                            continue;
                        }
                        AppLog.i("entitiesがList型オブジェクトではありません。");
                    }
                    jsonObject.put(entry.getKey(), entry.getValue());
                }

                // SDK属性値をセット
                jsonObject.put("sdk", AppLog.APP_LOG_SDK_NAME);
                jsonObject.put("sdk_ver", AppLog.APP_LOG_SDK_VERSION);
                jsonObject.put("os", "android");
                jsonObject.put("osver", AppLog.APP_LOG_OS_VERSION);
                jsonObject.put("extension", "YASUserActionLogger-Android");
                jsonObject.put("extension_ver", "2.11.1");

                // 送信
                String jsonString = jsonObject.toString();
                // Same steps as sendAllImmediately, except that entries go through the suite's
                // regular send rather than its immediate send, and this method synchronizes
                // itself.
                analyticsSuite.send(yasId, "yas_useractionpool", (String) params.get("action_id"), jsonString);
                AppLog.i("YASCoreにログを登録しました。登録ログ数 " + actionPool.size());
            } catch (JSONException exception) {
                AppLog.logException(exception);
            }
        }
        // ログを登録したので、プールを空にする
        actionPool.clear();
        lastFlushTime = System.currentTimeMillis();
    }

    /**
     * Returns "NA" when there is no context, the ACCESS_NETWORK_STATE permission is not granted,
     * there is no connectivity manager or active network, the network is not connected, or its
     * type name is empty. Otherwise it returns the active network's type name, such as "WIFI" or
     * "MOBILE".
     */
    public final String getConnectionType() {
        String connectionType = "NA";
        if (context == null) {
            return connectionType;
        }
        PackageManager packageManager = context.getPackageManager();
        // ネットワーク状態の取得権限がある場合のみネットワーク種別を取得する
        if (packageManager != null && packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnected()) {
                    if (! netInfo.getTypeName().equals("")) {
                        connectionType = netInfo.getTypeName();
                    }
                }
            }
        }

        return connectionType;
    }
}
