/*
 * Stand-in for the A-Cookie server's lookup: keeps the cookie the request carries, or issues one
 * made from the advertising id and app name, with a one-day expiry and the WebView cookie line.
 */
package standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ACookieStandIn implements StandInServer.Handler {

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        if (!request.path.startsWith("/v2/acookie/")) {
            return new StandInServer.Response(404, "application/json", "{}");
        }
        String value = request.headers.get("x-z-yahooj-a-cookie");
        if (value == null || value.isEmpty()) {
            value = "a" + Integer.toHexString((request.headers.get("x-ysma-ifa") + request.headers.get("x-ysma-appname")).hashCode());
        }
        try {
            JSONObject acookie = new JSONObject()
                    .put("name", "A")
                    .put("value", value)
                    .put("webview", new JSONArray().put("A=" + value + "; Domain=.portal.example; Path=/"))
                    .put("pre_id", "pre-" + value);
            JSONObject body = new JSONObject()
                    .put("response_code", 20000)
                    .put("message", "OK")
                    .put("status", 1)
                    .put("expire", System.currentTimeMillis() / 1000 + 24 * 60 * 60)
                    .put("acookie", acookie);
            return new StandInServer.Response(200, "application/json", body.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
