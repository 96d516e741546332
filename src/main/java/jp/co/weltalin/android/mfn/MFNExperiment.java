/*
 * Carries a snapshot of the settings for one experiment lookup. execute returns the cached bucket
 * when there is one. Otherwise it starts a request for that single ID through MFNManager and
 * returns null without waiting for the response.
 */
package jp.co.weltalin.android.mfn;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;


/**
 * 実験を1件取得するクラス
 */
public final class MFNExperiment {

    public final Context context;
    public final String experimentId;
    public final Env environment;
    public final String userId;
    /**
     * Holds the bucket IDs copied from MFN.setBucketId, sent as request parameters.
     */
    public final Map<String, String> params;
    public final int timeout;
    public final String appId;

    public MFNExperiment(Context context, String experimentId, Env environment, String userId, Map<String, String> params, int timeoutMs, String appId) {
        this.context = context;
        this.experimentId = experimentId;
        this.environment = environment;
        this.userId = userId;
        this.params = params;
        this.timeout = timeoutMs;
        this.appId = appId;
    }

    /**
     * 実験を1件取得します。 <br />
     * キャッシュが存在する場合は、キャッシュデータが返ります。<br />
     * キャッシュが存在しない場合はAPIサーバにリクエストし、nullを返します。<br />
     */
    public MFNBucket execute() {
        // A null context, empty ID, or null environment or params returns null, with neither a
        // cache read nor a request.
        if (
        (this.context != null) &&
        (this.experimentId != null && !this.experimentId.isEmpty()) &&
        (environment != null && params != null)
        ) {

            // Looks up the cache for this environment; unlike subscribe's filter, the cache is
            // consulted in Develop too.
            final MFNBucket bucket = MFNCacheManager.getCache(context, experimentId, environment); // キャッシュ取得を試みる
            if (bucket != null) { // キャッシュが存在する
                return bucket;

            } else {

                MfnLogger.info(String.format("キャッシュに %s が存在しません。APIサーバにリクエストします。", experimentId));
                List<String> experimentIdList = Arrays.asList(experimentId);
                JSONObject apiRequestParam = RequestExperiments.toJson(RequestExperiments.getRequestObject(environment, params, experimentIdList, MFNUtil.getVersionName(context)));

                if (apiRequestParam == null) {
                    MfnLogger.warn(String.format("リクエストを中止しました。パラメータの形式が不正です : %s", params.toString()));
                } else {
                    // A null listener means no callback is made for this request.
                    MFNManager apiClient = new MFNManager(context, timeout, null, experimentIdList);
                    apiClient.request(userId, apiRequestParam.toString(), environment, appId);
                }
            }
        }
        // Reached both on a cache miss and on invalid fields, so a null result does not tell the
        // two apart.
        return null;
    }

}
