/*
 * Stand-in for the push platform's subscription API: keeps each device token's (consumeruri's)
 * topics per user id, and answers subscribe, unsubscribe, token update, topic list and the device's
 * subscription info (every user id's topics, with the id's type) from them. The auth API's calls need
 * a bearer token.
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
    /** consumeruri + "|" + userid -> userid_type. */
    private final Map<String, String> userIdTypes = new LinkedHashMap<>();

    @Override
    public synchronized StandInServer.Response handle(StandInServer.Request request) {
        Map<String, String> params = request.params();
        String key = params.get("consumeruri") + "|" + params.get("userid");
        try {
            // the auth API's calls are the signed-in user's: they carry the user's access token
            if (request.path.contains("/auth/") && request.headers.getOrDefault("authorization", "Bearer ").length() <= 7) {
                return error(-1008, "Unauthorized");
            }
            if (request.path.startsWith("/push/v1/sub/")) {
                Map<String, String> topics = subscriptions.computeIfAbsent(key, k -> new TreeMap<>());
                userIdTypes.put(key, params.get("userid_type"));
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
                    userIdTypes.remove(key);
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
                        userIdTypes.put(params.get("consumeruri") + user, userIdTypes.remove(old));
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
                return ok(resultSet(result));
            }
            if (request.path.startsWith("/push/v2/subInfo/")) {
                return ok(resultSet(subInfo(params)));
            }
            return error(-1007, "Method not allowed");
        } catch (JSONException | NullPointerException e) {
            return error(-1005, "Invalid arguments");
        }
    }

    /** The device's topics of every user id, or of the one user id that the request names. */
    private JSONArray subInfo(Map<String, String> params) throws JSONException {
        String device = params.get("consumeruri");
        String user = params.getOrDefault("userid", "");
        JSONArray result = new JSONArray();
        for (Map.Entry<String, Map<String, String>> entry : subscriptions.entrySet()) {
            String[] key = entry.getKey().split("\\|", 2);
            if (!key[0].equals(device) || !(user.isEmpty() || key[1].equals(user))) {
                continue;
            }
            for (Map.Entry<String, String> topic : entry.getValue().entrySet()) {
                result.put(new JSONObject().put("prod_id", params.get("prod_id")).put("topic_id", topic.getKey())
                        .put("userid", key[1]).put("userid_type", userIdTypes.get(entry.getKey()))
                        .put("consumeruri", device).put("consumeruri_type", params.get("consumeruri_type"))
                        .put("subflag", topic.getValue()).put("expire", ""));
            }
        }
        return result;
    }

    /** The platform's answer to a look-up: the results and their count. */
    private static JSONObject resultSet(JSONArray result) throws JSONException {
        return new JSONObject().put("ResultSet", new JSONObject().put("@totalResultsAvailable", result.length()))
                .put("Result", result);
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
