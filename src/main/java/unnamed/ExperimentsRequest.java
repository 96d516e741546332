/*
 * Carries an experiment list and an app version. fromExperiments builds the list and toJson turns
 * it into a request body. The same two untyped fields also back accept, which casts appVersion to
 * browser credential request options. It passes them to the client's service together with a
 * callback wrapping the task source. Each path's casts hold only when the fields were filled for
 * that path.
 */
package unnamed;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.internal.fido.zzh;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.mfn.Env;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExperimentsRequest implements RemoteCall {
    public final Object experiments;
    public final Object appVersion;

    public ExperimentsRequest(Object experiments, Object appVersion) {
        this.experiments = experiments;
        this.appVersion = appVersion;
    }

    public static ExperimentsRequest fromExperiments(Env env, Map<String, String> hashMap, List<String> list, String appVersion) {
        ArrayList arrayList = new ArrayList();
        for (String name : list) {
            // A mapped bucket id is used only in Develop. For example, with map {a: b1} and list
            // [a, c], Develop yields (a, b1), (c, ""), while any other Env yields (a, ""), (c,
            // "").
            if (env == Env.Develop) {
                String bucketId = hashMap.get(name);
                if (bucketId != null) {
                    arrayList.add(new ExperimentEntity(name, bucketId));
                    continue;
                }
            }
            arrayList.add(new ExperimentEntity(name, ""));
        }
        return new ExperimentsRequest(arrayList, appVersion);
    }

    @Override
    public void accept(Object object, Object object2) {

        BrowserPublicKeyCredentialRequestOptions options = (BrowserPublicKeyCredentialRequestOptions) this.appVersion;
        BaseGmsClient client = (zzh) object;
        TaskCompletionSource source = (TaskCompletionSource) object2;

        IntentResultCallback callback = new IntentResultCallback(source);
        ((zzl) client.getService()).zza(callback, options);

        return;

    }

    public static JSONObject toJson(ExperimentsRequest experimentsRequest) {
        try {
            List<ExperimentEntity> list = (List<ExperimentEntity>) experimentsRequest.experiments;
            JSONArray jSONArray = new JSONArray();
            for (ExperimentEntity experimentEntity : list) {
                JSONObject entry;
                // If building one entry fails, the failure is logged and the null entry is still
                // appended, so the array keeps one slot per experiment.
                try {
                    entry = new JSONObject();
                    entry.put("experiment_id", experimentEntity.experimentId);
                    entry.put("bucket_id", experimentEntity.bucketId);
                } catch (Exception e) {
                    jp.co.weltalin.android.mfn.a_2.c("JSONのシリアライズに失敗しました", e);
                    entry = null;
                }
                jSONArray.put(entry);
            }
            JSONObject request = new JSONObject();
            request.put("experiments", jSONArray);
            request.put("apptype", "app");
            request.put("os", "android");
            request.put("app_version", (String) experimentsRequest.appVersion);
            return request;
        } catch (Exception e) {
            jp.co.weltalin.android.mfn.a_2.c("JSONのシリアライズに失敗しました", e);
            return null;
        }
    }
}
