/*
 * Holds one pair of experiment id and bucket id, and converts it to and from a JSON object keyed
 * by experiment_id and bucket_id.
 */
package jp.co.weltalin.android.mfn;

import org.json.JSONObject;

final class RequestExperiment{

    static final String KEY_EXPERIMENT_ID = "experiment_id";
    static final String KEY_BUCKET_ID = "bucket_id";

    private final String experimentId;

    private final String bucketId;

    RequestExperiment(String experimentId, String bucketId) {
        this.experimentId = experimentId;
        this.bucketId = bucketId;
    }

    String getExperimentId() {
        return experimentId;
    }

    String getBucketId() {
        return bucketId;
    }

    /**
     * Never returns null. A null object or a missing key gives an instance with two empty strings,
     * after a warning.
     */
    static RequestExperiment fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject is null");
            return new RequestExperiment("", "");
        }
        try {
            String experimentId = jsonObject.getString(KEY_EXPERIMENT_ID);
            String bucketId = jsonObject.getString(KEY_BUCKET_ID);
            return new RequestExperiment(experimentId, bucketId);
        } catch (Exception e) {
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            return new RequestExperiment("", "");
        }
    }

    /**
     * Returns null if building the object throws; a null argument ends in the catch and also
     * yields null. A null field is put as a removal, so that key is absent from the result.
     */
    static JSONObject toJson(RequestExperiment requestExperiment) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_EXPERIMENT_ID, requestExperiment.getExperimentId());
            jsonObject.put(KEY_BUCKET_ID, requestExperiment.getBucketId());
            return jsonObject;
        } catch (Exception e) {
            ConsoleLogger.warn("JSONのシリアライズに失敗しました", e);
        }
        return null;
    }
}
