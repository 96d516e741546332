/*
 * Maps a cache key to its CacheExperiment and converts the whole map to and from a JSON array of
 * objects, each pairing an experiment_id string with a cache_experiment object. Because it is a
 * ConcurrentHashMap, entries can be removed while it is being iterated, which
 * MFNCacheManager.clean relies on. Both conversions drop an entry whose key is empty or whose
 * value is missing or cannot be serialized. Neither conversion lets the whole call fail because of
 * one such entry.
 */
package jp.co.weltalin.android.mfn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * キャッシュを格納・操作するための構造体
 */
@SuppressWarnings("serial")
class CacheExperiments extends ConcurrentHashMap<String, CacheExperiment> {

    static final String KEY_EXPERIMENT_ID = "experiment_id";
    static final String KEY_CACHE_EXPERIMENT = "cache_experiment";

    /**
     * CacheExperimentsのデシリアライズを行う
     * @param jsonString デシリアライズ対象のJSON文字列
     * @return デシリアライズの結果CacheExperiments
     */
    @NonNull
    static CacheExperiments fromJsonString(@NonNull String jsonString){
        // The map is created before the try so that entries parsed before a malformed element are
        // still returned. For example, given [valid, 5, valid], the first entry is kept and
        // parsing stops when getJSONObject reaches the number.
        CacheExperiments results = new CacheExperiments();
        try {
            // Text that is not a JSON array throws here, which yields an empty map.
            JSONArray jsonArray = new JSONArray(jsonString);
            int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // optString returns an empty string for a missing key, which the check below
                // filters out. optJSONObject returns null when the value is missing or is not an
                // object.
                String experimentId = jsonObject.optString(KEY_EXPERIMENT_ID);
                JSONObject cacheExperimentJson = jsonObject.optJSONObject(KEY_CACHE_EXPERIMENT);

                if (experimentId != null && !"".equals(experimentId) && cacheExperimentJson != null) {
                    // If the same ID appears twice, the later element overwrites the earlier one.
                    results.put(experimentId, CacheExperiment.fromJson(cacheExperimentJson));
                }
            }
        } catch (Exception e) {
            ConsoleLogger.info("キャッシュデータが不正なフォーマットでした", e);
        }

        return results;
    }

    /**
     * CacheExperimentsのシリアライズを行う
     * @param cacheExperiments シリアライズ対象のCacheExperiments
     * @return シリアライズの結果生成したJSON文字列
     */
    @Nullable
    static String toJsonString(@NonNull CacheExperiments cacheExperiments) {
        try {
            JSONArray jsonArray = new JSONArray();
            // The ConcurrentHashMap iterator is weakly consistent, so a concurrent change does not
            // throw here.
            Iterator<Map.Entry<String, CacheExperiment>> iterator = cacheExperiments.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String, CacheExperiment> entry = iterator.next();
                String experimentId = entry.getKey();
                JSONObject cacheExperimentJson = CacheExperiment.toJson(entry.getValue());

                // Skipping one unserializable entry keeps the rest of the cache writable.
                if (experimentId != null && !"".equals(experimentId) && cacheExperimentJson != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(KEY_EXPERIMENT_ID, experimentId);
                    jsonObject.put(KEY_CACHE_EXPERIMENT, cacheExperimentJson);

                    jsonArray.put(jsonObject);
                }
            }

            return jsonArray.toString();
        } catch (Exception e){
            ConsoleLogger.info("キャッシュデータが不正なフォーマットでした", e);
        }
        // This is reached only after an exception. MFNCacheManager.syncCache then leaves the file
        // unchanged.
        return null;
    }
}
