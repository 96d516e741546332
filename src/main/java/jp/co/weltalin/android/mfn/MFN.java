/*
 * Entry point of an experiment SDK that keeps its settings in static fields, fetches experiment
 * buckets and serves them from a cache. Setters validate their input, log a warning and throw
 * IllegalArgumentException on bad values. subscribe snapshots the settings, prunes expired cache
 * entries and drops invalid IDs, plus already cached ones in production. It then sends one request
 * through MFNManager, or calls the listener at once when nothing is left. getMtestId and
 * experiment read the cache afterwards and throw IllegalStateException unless subscribe has been
 * called first.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;


/**
 * SDKのエントリポイントです。
 * 実験取得はsubscribe()の後にexperiment()やgetMtestId()でアクセスします。
 */
public final class MFN {

    /**
     * Uses * with both anchors, so the empty string matches too. For example "user_1/a" is
     * accepted and "user-1" is rejected.
     */
    public static final Pattern userIdPattern = Pattern.compile("^[A-Z0-9a-z_/]*$");                  // ユーザーIDのバリデーション用(半角英数字・アンダースコア・スラッシュ)
    /**
     * The lookahead with DOTALL lets .* cross line breaks. Any string holding a character in
     * 0x00–0x1F or 0x7F therefore matches wherever that character sits, e.g. "exp\n1".
     */
    public static final Pattern controlCharPattern = Pattern.compile("^(?=.*[\\x00-\\x1F\\x7F]).*$",Pattern.DOTALL); // 制御文字の検出

    /**
     * These settings are plain static fields shared by every caller. subscribe and experiment copy
     * them at call time, so later changes affect only later calls.
     */
    public static Env environment = Env.Production;                                            // (SDK使用時用のプロパティ) 環境
    public static int timeout = 1000;               // (SDK使用時用のプロパティ) タイムアウト時間(ミリ秒)
    public static String userId = null;                                                          // (SDK使用時用のプロパティ) ユーザーID
    public static Map <String,String> bucketIds = new HashMap<>();      // (SDK使用時用のプロパティ) 指定されたバケットID
    public static String appId = null;                                                           // (SDK使用時用のプロパティ) YAppId
    public static boolean subscribed = false;                                                       // (SDK使用時用のプロパティ) subscribe()が実行されているか
    public static boolean userIdSet = false;                                                         // (SDK使用時用のプロパティ) userId設定したか
    public static boolean changeThreadFlg = false;                                                         // (SDK使用時用のプロパティ) コールバック呼び出し先スレッド変更フラグ

    public static boolean enabled = true;
    // Off: each request is sent with "Connection: close" (read by HttpClient).
    public static boolean enableKeepAlive = false;

    /**
     * Debugログを出力するかどうかを設定します。 <br />
     * @param b Debug logを出力する場合はtrue、出力しない場合はfalseを設定します。<br />
     */
    public static void setDebugLog(boolean b){
        // Only toggles output: MfnLogger drops every message while this is false, including
        // messages meant for a custom logger.
        MfnLogger.debugEnabled = b;
    }

    /**
     * DebugログOutputをSDKの利用者側で用意したクラスに設定します。 <br />
     */
    public static void setDebugLog(MFNDebugLogger logger){
        MfnLogger.logger = logger;
    }

    /**
     * SDKの実行環境を設定します。 <br />
     *        通常時は Env.Production を設定してください。開発時のみEnv.Developを設定してください。 <br />
     */
    public static void setEnvironment(Env environment){
        MFN.environment = environment;
    }

    /**
     * バケットID取得のタイムアウト時間を設定します。 <br />
     * 引数単位はミリ秒です。(1秒ならば1000と入力) <br />
     * デフォルト値は1000です。0以上の整数を設定してください。 <br />
     */
    public static void setTimeout(int milliSecond) {
        // Zero is accepted; only negative values are rejected.
        if (milliSecond < 0) {
            MfnLogger.warn("このタイムアウト時間は無効です");
            throw new IllegalArgumentException("このタイムアウト時間は無効です");
        }
        timeout = milliSecond;
    }

    /**
     * バケットID取得に使うユーザーIDを設定します。 <br />
     * 半角英数字、アンダースコア、スラッシュ（/）のみ使用できます <br />
     */
    public static void setUserId(String id) {
        // Set before validation, so even a rejected ID stops subscribe from falling back to the
        // stored ID.
        userIdSet = true;
        if (id != null && userIdPattern.matcher(id).find()) {
            userId = id;
        } else {
            MfnLogger.warn("このユーザーIDは無効です");
            throw new IllegalArgumentException("このユーザーIDは無効です");
        }
    }

    /**
     * YappIdを設定します。 <br />
     */
    public static void setAppid(String id){
        if(id != null && !id.isEmpty()){
            // Stored with a fixed prefix, not as the bare ID.
            appId = "Yahoo AppID: " + id;
        }else{
            MfnLogger.warn("このappidは無効です");
            throw new IllegalArgumentException("このappidは無効です");
        }
    }

    /**
     * クライアントからバケットIDを設定します。（推奨されていません） <br />
     * 2引数のいずれかにnullが含まれると無効です。<br />
     */
    public static void setBucketId(String experimentId, String bucketId){
        if(experimentId == null || bucketId == null){
            MfnLogger.warn("引数にnullが含まれています");
            throw new IllegalArgumentException("引数にnullが含まれています");
        }else{
            // A later call with the same experimentId replaces the earlier bucket ID.
            bucketIds.put(experimentId, bucketId);
        }
    }

    /**
     * SDKに必要な準備を行います。 <br />
     * <br />
     *  指定した実験をAPIでリクエストし、キャッシュに保存します。 <br />
     *  Productionではキャッシュ済みの実験はリクエストしません。 <br />
     */
    public static void subscribe(Context context, final List<String> experimentIds, final MFNSubscribeListener listener) {
        // Set before the argument checks, so a call that throws still lets getMtestId and
        // experiment proceed.
        subscribed = true;
        if (context == null || experimentIds == null || experimentIds.size() == 0) {
            MfnLogger.warn("無効な引数が含まれています");
            throw new IllegalArgumentException("無効な引数が含まれています");
        }
        // Falls back to a stored value only when no ID is held and setUserId was never called. A
        // missing key yields the empty string.
        if (userId == null && !userIdSet) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("YJADSDK", Context.MODE_PRIVATE);
            userId = sharedPreferences.getString("APPBCOOKIE", "");
        }
        // 開始時のプロパティをコピー
        Env env = MFN.environment;
        int toMs = MFN.timeout;
        String uId = MFN.userId;
        // The map is copied so that setBucketId calls made after this point do not change this
        // request.
        Map<String, String> bktIds = new HashMap<>(MFN.bucketIds);
        String yamAppId = MFN.appId;

        // 重複を削除
        final Collection<String> experimentIdSet = new LinkedHashSet<>(experimentIds);
        final List<String> expIdList = new ArrayList<String>(experimentIdSet);

        // 期限切れのキャッシュを削除
        synchronized(MFNCacheManager.class) {
            // Load, prune and save run under one lock on MFNCacheManager.class, so callers
            // holding the same lock cannot interleave and overwrite each other's saves.
            final CacheExperiments cachedExpMap = MFNCacheManager.loadCache(context);
            for (final Map.Entry<String, CacheExperiment> entry : cachedExpMap.entrySet()) {
                final String key = entry.getKey();
                if (MFNCacheManager.isExpired(entry.getValue())) {
                    cachedExpMap.remove(key);
                }
            }

            MFNCacheManager.syncCache(context, cachedExpMap);
        }

        // Removes IDs that are empty or contain control characters. In Production it also removes
        // IDs that already have a cache entry, since those need no request.
        for (final Iterator<String> iterator = expIdList.iterator(); iterator.hasNext();) {
            String expId = iterator.next();
            // 空文字または制御文字を含むIDは除外する
            if("".equals(expId) || controlCharPattern.matcher(expId).find()){
                MfnLogger.warn("IDに空白または制御文字が含まれています。id="+expId);
                iterator.remove();
            }
            if (env == Env.Production) { // Productionでのみキャッシュ機構
                if (MFNCacheManager.getCache(context, expId, env) != null) {
                    iterator.remove();
                }
            }
        }

        if(expIdList.size() == 0){
            // 取得対象実験が1つもない場合
            MfnLogger.warn("リクエストを中止しました。リクエスト対象が1件も存在しません");
            // The listener receives the caller's original list, not the filtered one.
            MFNUtil.callListenerOnMainThread(listener, experimentIds);
            return;
        }

        final JSONObject jsonRequest = RequestExperiments.toJson(RequestExperiments.getRequestObject(env, bktIds, expIdList, MFNUtil.getVersionName(context)));
        // A null result means the request object could not be turned into JSON. The listener is
        // then called at once, as on the empty path above.
        if (jsonRequest == null) {
            MfnLogger.warn("リクエストを中止しました。パラメータの形式が不正です");
            MFNUtil.callListenerOnMainThread(listener, experimentIds);
        } else {
            // MFNManager gets a copy of the original IDs, while the request body covers only the
            // filtered ones.
            new MFNManager(context, toMs, listener, new ArrayList<>(experimentIds))
                    .request(uId, jsonRequest.toString(), env, yamAppId)
            ;
        }
    }

    /**
     * コールバック呼び出し先スレッド変更フラグを設定します。<br />
     */
    public static void changeListenerCallThread(boolean changeFlg){
        changeThreadFlg = changeFlg;
    }

    /**
     * changeListenerCallThreadメソッドで設定された値を返します。
     */
    public static boolean getChangeThreadFlg(){
        return changeThreadFlg;
    }

    /**
     * 実験IDとバケットIDの組を取得します。 <br />
     * @return 「[Experiment ID]=[Bucket ID]&…」の形式の文字列。有効な実験がないときは空文字列 <br />
     *  実験IDの辞書順に並びます <br />
     */
    public static String getMtestId(Context context, List<String> experimentIds) {
        if (!subscribed) {
            MfnLogger.warn("subscribeが実行されていません");
            throw new IllegalStateException("subscribeが実行されていません");
        }
        // An empty list returns "" without touching the cache.
        if (experimentIds.size() == 0) return "";

        // 重複削除
        final Collection<String> experimentIdSet = new HashSet<>(experimentIds);
        final List<String> expIdList = new ArrayList<String>(experimentIdSet);

        // Example: take IDs [b, a, b], where a is cached with status 200 and bucket x, and b is
        // cached with status 200 and no bucket ID. The result is "a=x&b=".
        Collections.sort(expIdList); // 辞書順にソート

        StringBuilder str = new StringBuilder("");
        for(String s : expIdList){
            if (s.length() == 0) continue;
            // Reads the cache with the current environment rather than a snapshot. Entries that
            // are missing, or whose status is anything other than "200", are left out.
            MFNBucket bucket = MFNCacheManager.getCache(context, s, environment);
            if (bucket != null && bucket.getStatus().equals("200")) {
                if (bucket.getBucketId() != null) {
                    str.append(s + "=" + bucket.getBucketId() + "&");
                } else {
                    str.append(s + "=&");
                }
            }
        }
        if(str.length() > 0){ // 内容が存在する場合
            // 末尾の「&」を削除
            str.deleteCharAt(str.length() -1);
        }
        return str.toString();
    }

    /**
     * 現在設定している情報で実験を1件取得するオブジェクトを生成します。 <br />
     * キャッシュが存在する場合は、execute()でキャッシュデータが返ります。<br />
     * @param experimentId 対象とする実験のID<br />
     * @return MFNExperimentオブジェクト
     */
    public static MFNExperiment experiment(Context context, String experimentId) {
        if(!subscribed){
            MfnLogger.warn("subscribeが実行されていません");
            throw new IllegalStateException("subscribeが実行されていません");
        }

        // 情報をコピー
        Env env = MFN.environment;
        int toMs = MFN.timeout;
        String usrId = MFN.userId;
        Map<String, String> idsMap = new HashMap<>(MFN.bucketIds);
        String yamAppId = MFN.appId;
        // Only builds the object; no cache read or request happens until execute is called on it.
        return new MFNExperiment(context, experimentId, env, usrId, idsMap, toMs, yamAppId);
    }
}
