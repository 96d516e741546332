/*
 * Specializes the subscription client for token-authenticated calls: the constructor points every
 * endpoint at the "/auth/" paths and clears appId, whose setter here only logs a warning. Request
 * headers carry a bearer token built from accessToken plus a Host value from
 * getColoHeaderDomain(), and only a copy without the Authorization entry is logged.
 */
package jp.co.weltalin.pushpf.subscription;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.weltalin.pushpf.util.PushLogger;

public class PushAuthSubscriptionClient extends PushSubscriptionClient {

  public static final String USER_TYPE_YID = "yid";
  public static final String USER_TYPE_GUID = "guid";

  public PushAuthSubscriptionClient(Context context) {
    super(context);
    TAG = "PushAuthSubscriptionClient";
    initApiUrl();
    // Runs after super(context), so any appId set during superclass construction is discarded.
    appId = null;
  }

  @Override
  public Map<String, String> createHeaders() {
    Map<String, String> headers = new HashMap<>();
    headers.put("User-Agent", "YahooJAndroidPushPFSDK/5.2.0");
    // A null accessToken is concatenated as the text "null", giving "Bearer null".
    headers.put("Authorization", "Bearer " + accessToken);
    headers.put("Host", getColoHeaderDomain());
    // Logging a copy keeps the token out of the debug output while the returned map still carries
    // it.
    Map<String, String> logHeaders = new HashMap<>(headers);
    logHeaders.remove("Authorization");
    PushLogger.debug("headers: ", logHeaders.toString());
    return headers;
  }

  @Override
  public void initApiUrl() {
    URL_API_PUSHPF_SUBSCRIBE = getApiBaseUrl() + "/push/v1/sub/auth/";
    URL_API_PUSHPF_UNSUBSCRIBE = getApiBaseUrl() + "/push/v1/unSub/auth/";
    URL_API_PUSHPF_UPDATE_TOKEN = getApiBaseUrl() + "/push/v1/subUpdateToken/auth/";
    URL_API_PUSHPF_GET_TOPICIDS = getApiBaseUrl() + "/push/v1/usersTopicid/auth/";
    URL_API_PUSHPF_UPDATE_TOPICS = getApiBaseUrl() + "/push/v1/subUpdateTopics/auth/";
    URL_API_PUSHPF_GET_SUB_INFO = getApiBaseUrl() + "/push/v2/subInfo/auth/";
    URL_API_PUSHPF_UPDATE_USERID_TYPE = getApiBaseUrl() + "/push/v1/subUpdateUseridType/auth/";
  }

  @Override
  public void setAppId(String appId) {
    PushLogger.warn(TAG, "SetAppId is unable to use userId for a type of auth is Auth.");
  }
}
