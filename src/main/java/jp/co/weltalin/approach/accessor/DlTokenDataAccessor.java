/*
 * Exchanges an ID token and a refresh token for a deep link token by POSTing to the YConnect token
 * endpoint on a background executor. The parameters, including a fresh random nonce, are built on
 * the caller's thread. The request, the JSON parsing and the listener callback run on the
 * executor. On success, the listener receives the token together with that nonce; parse and
 * request failures both go to onError.
 */
package jp.co.weltalin.approach.accessor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import jp.co.weltalin.approach.Approach;
import jp.co.weltalin.approach.ApproachConfiguration;
import jp.co.weltalin.approach.ApproachLogger;
import jp.co.weltalin.approach.ApproachYconnectListener;
import jp.co.weltalin.approach.request.HttpRequest;
import jp.co.weltalin.approach.request.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DlTokenDataAccessor {

    /**
     * Executor.
     */
    public ExecutorService executor = null;

    public interface DlTokenDataAccessorListener {
        void onSuccess(HttpResponse response);
        void onError(Exception e);
    }

    public DlTokenDataAccessor(ExecutorService executor){
        this.executor = executor;
    }


    /**
     * Request DlToken.
     */
    public void getDlToken(String idToken, String refreshToken, String aud, final ApproachYconnectListener listener){
        // A new random nonce is made on every call. It is sent to the server and handed back to
        // the listener with the token, so the caller can pair the two.
        final String snonce = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        // The app ID is read from the configuration at call time, not when the task runs.
        params.put("appid", Approach.getConfig().getAppID());
        params.put("id_token", idToken);
        params.put("snonce", snonce);
        params.put("refresh_token", refreshToken);
        params.put("aud", aud);
        // input_type is fixed, marking the supplied credential as an ID token.
        params.put("input_type", "id_token");

        executor.submit(new Runnable() {
            @Override
            public void run() {
                try{
                    // Sent as a POST with the parameter map; a missing "token" key in the response
                    // raises JSONException below.
                    HttpResponse response = HttpRequest.requestPost(buildYConnectUrl("/deeplink/v1/token"),params);
                    JSONObject json = new JSONObject(response.getBodyString());
                    String dlToken = json.getString("token");
                    ApproachLogger.d("DlTokenDataAccesssor", "DlToken received.");
                    listener.onSuccess(dlToken, snonce);
                } catch(JSONException e) {
                    ApproachLogger.e("DlTokenDataAccesssor","JSON Parse Failed");
                    listener.onError(e);
                } catch(Exception e) {
                    ApproachLogger.e("DlTokenDataAccesssor","YConnect DlToken API Request Failed");
                    ApproachLogger.d("DlTokenDataAccesssor", "Request canceled.");
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * YConnect API Url.
     * @return DlToken API Url.
     */
    private String buildYConnectUrl(String path) {
        // Uses the YConnect-specific protocol and domain from the configuration, joined directly
        // with the path.
        ApproachConfiguration config = Approach.getConfig();
        String protocol = config.getYConnectApiProtocol();
        String domain = config.getYconnectApiDomain();
        return protocol + domain + path;
    }
}
