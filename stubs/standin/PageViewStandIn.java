/*
 * Stand-in for the page-view (UII lookup and CSC beacon) endpoints: a lookup answers with one ad
 * whose beacon URL points back here and, for a device without one, a B-cookie made from the
 * request; a beacon is only recorded.
 */
package standin;

public class PageViewStandIn implements StandInServer.Handler {

    @Override
    public StandInServer.Response handle(StandInServer.Request request) {
        if (request.path.equals("/v1/ads/lookup")) {
            if (!request.query.containsKey("appsig")) {
                return new StandInServer.Response(200, "application/json",
                        "{\"response\":\"error\",\"message\":\"appsig missing\"}");
            }
            String beacon = "http://" + request.headers.get("host") + "/csc?apos=" + request.query.get("apos");
            StandInServer.Response response = new StandInServer.Response(200, "application/json",
                    "{\"response\":\"ok\",\"message\":\"\",\"ads\":[{\"status\":\"isad\",\"csc\":\"" + beacon + "\"}]}");
            if (!request.headers.containsKey("x-yahooj-b-cookie")) {
                response.header("X-Ysma-Bc2", "b" + Integer.toHexString((request.query.get("appli_id") + request.headers.get("user-agent")).hashCode()));
            }
            return response;
        }
        return new StandInServer.Response(200, "text/plain", "");
    }
}
