/*
 * Models the request body: a list of experiment and bucket id pairs plus the app version.
 * getRequestObject builds it from experiment ids, taking bucket ids only in the develop
 * environment. toJson turns it into the JSON object for the request, adding fixed apptype and os
 * fields. fromJson reads a body back and ignores those two fields.
 */
package jp.co.weltalin.android.mfn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class RequestExperiments{

    static final String KEY_EXPERIMENTS = "experiments";
    static final String KEY_APPTYPE = "apptype";
    static final String KEY_OS = "os";
    static final String KEY_APP_VERSION = "app_version";

    private final List<RequestExperiment> experiments;
    private final String appVersion;

    RequestExperiments(List<RequestExperiment> experiments, String appVersion) {
        this.experiments = experiments;
        this.appVersion = appVersion;
    }

    List<RequestExperiment> getExperiments() {
        return experiments;
    }

    String getAppVersion() {
        return appVersion;
    }

    /**
     * Falls back to an empty list and an empty version on a null object or any error, so callers
     * never get null. The warning logs the whole input.
     */
    static RequestExperiments fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject is null");
            return new RequestExperiments(new ArrayList<RequestExperiment>(), "");
        }
        try {
            JSONArray arrayJsonObject = jsonObject.getJSONArray(KEY_EXPERIMENTS);
            List<RequestExperiment> experiments = new ArrayList<>();
            for (int i = 0; i < arrayJsonObject.length(); i++) {
                // An element missing its keys becomes an entry with empty ids instead of failing
                // the parse. An element that is not an object does throw, and that empties the
                // whole result.
                experiments.add(RequestExperiment.fromJson(arrayJsonObject.getJSONObject(i)));
            }
            // app_version is required: without it the experiments already parsed are dropped as
            // well.
            String appVersion = jsonObject.getString(KEY_APP_VERSION);
            return new RequestExperiments(experiments, appVersion);
        } catch (Exception e) {
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            return new RequestExperiments(new ArrayList<RequestExperiment>(), "");
        }
    }

    /**
     * リクエストボディ用のJSONObjectを生成する
     * @param requestExperiments : JSONObjectとしてリクエストボディに含まれるべきパラメータ
     * @return JSONObject : 生成したもの。失敗時はnull
     */
    static JSONObject toJson(RequestExperiments requestExperiments) {
        try {
            List<RequestExperiment> experiments = requestExperiments.getExperiments();
            JSONArray jsonArray = new JSONArray();
            for (RequestExperiment experiment : experiments) {
                jsonArray.put(RequestExperiment.toJson(experiment));
            }
            JSONObject json = new JSONObject();
            json.put(KEY_EXPERIMENTS, jsonArray);
            // apptype and os are constants here, and fromJson does not read them back.
            json.put(KEY_APPTYPE, "app");
            json.put(KEY_OS, "android");
            json.put(KEY_APP_VERSION, requestExperiments.getAppVersion());
            return json;
        } catch (Exception e) {
            ConsoleLogger.warn("JSONのシリアライズに失敗しました", e);
        }
        return null;
    }

    /**
     * Example: in Develop, ids [a, b] with bucketIds {a: 1} give pairs (a, 1) and (b, ""). Any
     * other env gives every id an empty bucket id without reading the map. Order and duplicate ids
     * are kept as given.
     */
    static RequestExperiments getRequestObject(Env env, Map<String, String> bucketIds, List<String> experimentIds, String appVersion) {
        List<RequestExperiment> experiments = new ArrayList<>();
        for (String experimentId : experimentIds) {
            String bucketId;
            if (env == Env.Develop) {
                bucketId = bucketIds.get(experimentId);
                if (bucketId != null) {
                    experiments.add(new RequestExperiment(experimentId, bucketId));
                    continue;
                }
            }
            experiments.add(new RequestExperiment(experimentId, ""));
        }
        return new RequestExperiments(experiments, appVersion);
    }
}
