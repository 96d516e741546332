/*
 * Holds cached experiment entries in a concurrent map keyed by experiment ID. It converts them to
 * and from a JSON array of objects, each with an experiment_id string and a cache_experiment
 * object. Both directions drop entries with an empty ID or no usable cache object.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.weltalin.android.mfn.MFNBucket;
import jp.co.weltalin.android.mfn.MFNDebugLogger;
import jp.co.weltalin.android.mfn.MfnLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperimentCache extends ConcurrentHashMap<String, ExperimentCacheEntry> {

    /**
     * Parsing stops at the first error but keeps the entries already added. If the second array
     * element is not an object, only the first entry survives. Malformed text yields an empty
     * cache, never null.
     */
    public static ExperimentCache fromJson(String json) {
        ExperimentCache cache = new ExperimentCache();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0, l = jsonArray.length(); i < l; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // optString returns an empty string rather than null for a missing key, so the
                // empty check is what rejects a missing ID.
                String experimentId = jsonObject.optString("experiment_id");
                JSONObject jsonCacheExperiment =
                        jsonObject.optJSONObject("cache_experiment");

                if (experimentId != null && !"".equals(experimentId)
                        && jsonCacheExperiment != null) {
                    // A repeated experiment ID overwrites the earlier entry, so the last
                    // occurrence wins.
                    cache.put(experimentId, ExperimentCacheEntry.fromJson(jsonCacheExperiment));
                }
            }
        } catch (Exception e) {
            if (MfnLogger.debugEnabled) {
                MfnLogger.logger.debugLogOutput("キャッシュデータが不正なフォーマットでした",
                        e, MFNDebugLogger.LogLevel.Info);
            }
        }
        return cache;
    }

    @Nullable
    public static String toJson(ExperimentCache cache) {
        try {
            JSONArray array = new JSONArray();

            // Iterating a ConcurrentHashMap does not throw on concurrent changes, but entries
            // added during the loop may or may not appear.
            for (Map.Entry<String, ExperimentCacheEntry> entry : cache.entrySet()) {
                String experimentId = entry.getKey();
                ExperimentCacheEntry item = entry.getValue();

                JSONObject jsonCacheExperiment = null;
                // A serialization failure drops only this entry after a warning, and the remaining
                // entries are still written.
                try {
                    jsonCacheExperiment = new JSONObject();
                    jsonCacheExperiment.put("epoch", item.epoch);
                    jsonCacheExperiment.put("user_id", item.userId);
                    jsonCacheExperiment.put(
                            "mfn_bucket",
                            MFNBucket.toJson(item.bucket));
                } catch (Exception e) {
                    MfnLogger.warnWithThrowable("JSONのシリアライズに失敗しました", e);
                    jsonCacheExperiment = null;
                }

                if (experimentId != null && !"".equals(experimentId)
                        && jsonCacheExperiment != null) {
                    JSONObject json = new JSONObject();
                    json.put("experiment_id", experimentId);
                    json.put("cache_experiment", jsonCacheExperiment);
                    array.put(json);
                }
            }
            return array.toString();
        } catch (Exception e) {
            if (MfnLogger.debugEnabled) {
                MfnLogger.logger.debugLogOutput("キャッシュデータが不正なフォーマットでした",
                        e, MFNDebugLogger.LogLevel.Info);
            }
            // Null, not an empty array, tells the caller that the whole conversion failed.
            return null;
        }
    }
}
