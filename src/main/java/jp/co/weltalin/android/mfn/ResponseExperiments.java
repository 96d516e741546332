/*
 * Wraps the list of buckets parsed from the experiments array of the API's response object.
 */
package jp.co.weltalin.android.mfn;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ResponseExperiments {

    static final String KEY_EXPERIMENTS = "experiments";

    private final List<MFNBucket> experiments;

    ResponseExperiments(List<MFNBucket> experiments) {
        this.experiments = experiments;
    }

    List<MFNBucket> getExperiments() {
        return experiments;
    }

    /**
     * Returns an empty list on null input or on any exception, such as a missing experiments
     * array. An exception from one element therefore discards every bucket. MFNBucket.parse does
     * the work for each element.
     */
    static ResponseExperiments fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            ConsoleLogger.warn("JSONのデシリアライズに失敗しました。jsonObject is null");
            return new ResponseExperiments(new ArrayList<MFNBucket>());
        }
        try {
            JSONArray arrayJsonObject = jsonObject.getJSONArray(KEY_EXPERIMENTS);
            List<MFNBucket> experiments = new ArrayList<>();
            for (int i = 0; i < arrayJsonObject.length(); i++) {
                experiments.add(MFNBucket.parse(arrayJsonObject.getJSONObject(i)));
            }
            return new ResponseExperiments(experiments);
        } catch (Exception e) {
            ConsoleLogger.warn("JSONのシリアライズに失敗しました", e);
            return new ResponseExperiments(new ArrayList<MFNBucket>());
        }
    }
}
