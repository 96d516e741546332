/*
 * Stand-in for the log endpoints (custom log /v1/log, analytics /v1/yas): accepts a POSTed JSON
 * array of logs and answers how many it took; anything else is refused with 400.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;

public class LogStandIn implements StandInServer.Handler {

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        try {
            if (request.method.equals("POST") && (request.path.equals("/v1/log") || request.path.equals("/v1/yas"))) {
                int accepted = new JSONArray(request.body).length();
                return new StandInServer.Response(200, "application/json", "{\"accepted\":" + accepted + "}");
            }
        } catch (JSONException e) {
            // falls through to the refusal
        }
        return new StandInServer.Response(400, "application/json", "{\"accepted\":0}");
    }
}
