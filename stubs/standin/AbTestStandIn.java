/*
 * Stand-in for the A/B (mfn) experiment API: every requested experiment gets bucket "A" or "B",
 * chosen from the Mf-User-Id header and the experiment id, or the bucket the request names.
 * Requests without an app id (User-Agent) are refused with 403.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbTestStandIn implements StandInServer.Handler {

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        String appId = request.headers.get("user-agent");
        if (appId == null || !appId.startsWith("Yahoo AppID: ")) {
            return new StandInServer.Response(403, "application/json", "{\"error\":\"appid\"}");
        }
        try {
            String userId = request.headers.get("mf-user-id");
            JSONArray experiments = new JSONObject(request.body).getJSONArray("experiments");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < experiments.length(); i++) {
                JSONObject experiment = experiments.getJSONObject(i);
                String id = experiment.getString("experiment_id");
                String asked = experiment.optString("bucket_id", "");
                String bucket = asked.isEmpty() ? (((userId + id).hashCode() & 1) == 0 ? "A" : "B") : asked;
                answer.put(new JSONObject()
                        .put("experiment_id", id)
                        .put("bucket_id", bucket)
                        .put("status", "200")
                        .put("retry_duration", 3600));
            }
            return new StandInServer.Response(200, "application/json", new JSONObject().put("experiments", answer).toString());
        } catch (JSONException e) {
            return new StandInServer.Response(400, "application/json", "{\"error\":\"body\"}");
        }
    }
}
