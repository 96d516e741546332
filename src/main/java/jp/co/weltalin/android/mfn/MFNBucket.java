/*
 * Holds one experiment's bucket result and converts it to and from a JSON object. The JSON keys
 * are bucket_id, experiment_id, status, start_time, end_time, retry_duration and values. parse
 * never returns null: a null input, or any missing required key, gives a placeholder with empty
 * strings, zero times and an empty map. toJson writes the same keys parse reads, so the two
 * methods pair up.
 */
package jp.co.weltalin.android.mfn;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDKのbucket情報を格納するクラスです。
 */
public final class MFNBucket {

    public final String bucketId;
    public final String experimentId;
    public final String status;
    public final Long startTime;
    public final Long endTime;
    public final Long retryDuration;
    public final Map<String, String> values;

    public MFNBucket(
            String bucketId,
            String experimentId, String status, Long startTime, Long endTime,
            Long retryDuration, Map<String, String> values) {
        this.bucketId = bucketId;
        this.experimentId = experimentId;
        this.status = status;
        this.startTime = startTime;
        this.endTime =endTime;
        this.retryDuration = retryDuration;
        this.values = values;
    }

    public static MFNBucket parse(JSONObject jsonObject) {
        // A null input returns a placeholder instead of null. Its status "" never equals "200", so
        // getMtestId skips it.
        if(jsonObject == null){
            // 引数がnullの場合は空のMFNBucketインスタンスを返却
            MfnLogger.warn("JSONのデシリアライズに失敗しました。jsonObject is null");
            return new MFNBucket("","","",0L,0L,0L, new HashMap<>());
        }
        try {
            // bucket_idキーがない場合はnullをセットする
            String bucketId = (jsonObject.has("bucket_id")) ? jsonObject.getString("bucket_id") : null;
            // Required keys: a missing or mistyped experiment_id, status or retry_duration throws
            // and ends in the placeholder below.
            String experimentId = jsonObject.getString("experiment_id");
            String status = jsonObject.getString("status");
            Long retryDuration = jsonObject.getLong("retry_duration");
            Long startTime = (jsonObject.has("start_time")) ? jsonObject.getLong("start_time") : null;
            Long endTime = (jsonObject.has("end_time")) ? jsonObject.getLong("end_time") : null;
            Map<String, String> values = null;

            // values stays null when the key is absent, unlike the empty map of the placeholder.
            if (jsonObject.has("values")) {
                values = new HashMap<>();
                JSONObject valuesJson = jsonObject.getJSONObject("values");
                Iterator<String> keys = valuesJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    values.put(key, valuesJson.getString(key));
                }
            }

            return new MFNBucket(bucketId, experimentId, status, startTime, endTime, retryDuration, values);
        } catch (Exception e) {
            // キーの不備などのケースで入る
            MfnLogger.warnWithThrowable("JSONのデシリアライズに失敗しました。jsonObject="+jsonObject.toString(), e);
            return new MFNBucket("","","",0L,0L,0L, new HashMap<>());
        }
    }

    public static JSONObject toJson(MFNBucket bucket) {

        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key. A null bucket ID or time is
            // therefore omitted here, and parse's has checks read it back as null.
            json.put("bucket_id", bucket.getBucketId());
            json.put("experiment_id", bucket.getExperimentId());
            json.put("status", bucket.getStatus());
            json.put("start_time", bucket.getStartTime());
            json.put("end_time", bucket.getEndTime());
            json.put("retry_duration", bucket.getRetryDuration());

            // Copies entries one by one into a nested object; with no values map the key is left
            // out.
            if (bucket.getValues() != null) {
                JSONObject valueJson = new JSONObject();
                for (String keyName : bucket.getValues().keySet()) {
                    valueJson.put(keyName, bucket.getValues().get(keyName));
                }
                json.put("values", valueJson);
            }

            return json;
        } catch (Exception e) {
            MfnLogger.warnWithThrowable("JSONのシリアライズに失敗しました", e);
            // Returns null instead of throwing, and a null bucket also ends here through the
            // caught exception, so callers must handle a null result.
            return null;
        }
    }

    /** @return バケットID。存在しない場合はnull */
    @Nullable
    public String getBucketId(){
        return bucketId;
    }

    /** @return 実験ID */
    public String getExperimentId() {
        return experimentId;
    }

    /** @return バケット取得結果のステータス */
    public String getStatus() {
        return status;
    }

    /** @return 有効期間開始時刻 */
    @Nullable
    public Long getStartTime() {
        return startTime;
    }

    /** @return 有効期間終了時刻 */
    @Nullable
    public Long getEndTime() {
        return endTime;
    }

    /**
     * @return 次回API通信までの待機時間
     */
    public Long getRetryDuration() {
        return retryDuration;
    }

    /**
     * @return 	実験の各値。<br />
     * 存在しない場合はnull
     */
    @Nullable
    public Map<String, String> getValues() {
        return values;
    }
}
