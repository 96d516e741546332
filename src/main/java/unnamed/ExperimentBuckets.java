/*
 * Builds one MFNBucket per element of a JSON object's experiments array, in array order. Any
 * exception while parsing is logged as a warning and yields an empty list instead of propagating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.android.mfn.MFNBucket;
import jp.co.weltalin.android.mfn.MfnLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExperimentBuckets {
    public final List<MFNBucket> buckets;

    public static ExperimentBuckets fromJson(JSONObject json) {
        try {
            JSONArray expArray = json.getJSONArray("experiments");
            ArrayList<MFNBucket> buckets = new ArrayList<>();
            for (int i = 0; i < expArray.length(); ++i) {
                buckets.add(MFNBucket.parse(expArray.getJSONObject(i)));
            }
            return new ExperimentBuckets(buckets);
        } catch (Exception e) {
            MfnLogger.warnWithThrowable("JSONのシリアライズに失敗しました", e);
            return new ExperimentBuckets(new ArrayList<>());
        }
    }

    public ExperimentBuckets(List<MFNBucket> buckets) {
        super();
        this.buckets = buckets;
    }
}
