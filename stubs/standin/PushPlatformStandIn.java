/*
 * Stand-in for the push platform's subscription API: keeps each device token's (consumeruri's)
 * topics per user id, and answers subscribe, unsubscribe, token update and topic list from them.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPlatformStandIn implements StandInServer.Handler {

    /** consumeruri + "|" + userid -> topic -> subflag. */
    private final Map<String, Map<String, String>> subscriptions = new LinkedHashMap<>();

    @Override
    public synchronized StandInServer.Response handle(StandInServer.Request request) {
        Map<String, String> params = request.params();
        String key = params.get("consumeruri") + "|" + params.get("userid");
        try {
            if (request.path.startsWith("/push/v1/sub/")) {
                Map<String, String> topics = subscriptions.computeIfAbsent(key, k -> new TreeMap<>());
                for (String topic : params.get("topic_id").split(",")) {
                    topics.put(topic, params.get("subflag"));
                }
                return ok(new JSONObject());
            }
            if (request.path.startsWith("/push/v1/unSub/")) {
                Map<String, String> topics = subscriptions.get(key);
                if (topics == null) {
                    return error(-1009, "No record exists");
                }
                if (params.get("topic_id") == null) {
                    subscriptions.remove(key);
                } else {
                    for (String topic : params.get("topic_id").split(",")) {
                        topics.remove(topic);
                    }
                }
                return ok(new JSONObject());
            }
            if (request.path.startsWith("/push/v1/subUpdateToken/")) {
                for (String old : subscriptions.keySet().toArray(new String[0])) {
                    if (old.startsWith(params.get("old_consumeruri") + "|")) {
                        String user = old.substring(old.indexOf('|'));
                        subscriptions.put(params.get("consumeruri") + user, subscriptions.remove(old));
                    }
                }
                return ok(new JSONObject());
            }
            if (request.path.startsWith("/push/v1/usersTopicid/")) {
                Map<String, String> topics = subscriptions.getOrDefault(key, new TreeMap<>());
                JSONArray result = new JSONArray();
                for (Map.Entry<String, String> topic : topics.entrySet()) {
                    result.put(new JSONObject().put("topic_id", topic.getKey()).put("subflag", topic.getValue()));
                }
                return ok(new JSONObject()
                        .put("ResultSet", new JSONObject().put("@totalResultsAvailable", topics.size()))
                        .put("Result", result));
            }
            return error(-1007, "Method not allowed");
        } catch (JSONException | NullPointerException e) {
            return error(-1005, "Invalid arguments");
        }
    }

    private static StandInServer.Response ok(JSONObject body) {
        return new StandInServer.Response(200, "application/json", body.toString());
    }

    /** A missing record is 404, whose body the SDK reads; other errors are 400. */
    private static StandInServer.Response error(int code, String message) {
        String body = "{\"Error\":{\"Code\":" + code + ",\"Message\":\"" + message + "\",\"Detail\":\"\"}}";
        return new StandInServer.Response(code == -1009 ? 404 : 400, "application/json", body);
    }
}
