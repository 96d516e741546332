/*
 * Stand-in for the approach API's deferred deep links: POST /v1/deferred keeps the deep link
 * under the device's advertising id and the app; GET /v1/deferred hands it back once (404 when
 * there is none).
 */
package standin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApproachStandIn implements StandInServer.Handler {

    private final Map<String, String> deferred = new HashMap<>();

    @Override
    public synchronized StandInServer.Response handle(StandInServer.Request request) {
        if (!request.path.equals("/v1/deferred")) {
            return new StandInServer.Response(404, "application/json", "{}");
        }
        Map<String, String> params = request.params();
        String key = params.get("idfa") + "|" + params.get("app_identifier");
        if (request.method.equals("POST")) {
            deferred.put(key, params.get("deeplink"));
            return new StandInServer.Response(200, "application/json", "{}");
        }
        String deeplink = deferred.remove(key);
        if (deeplink == null) {
            return new StandInServer.Response(404, "application/json", "{}");
        }
        try {
            return new StandInServer.Response(200, "application/json", new JSONObject().put("deeplink", deeplink).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
