/*
 * Specializes the subscription client for the "otherauth" endpoints: the constructor points each
 * endpoint at those paths and nulls accessToken, whose setter here only logs a warning. userId and
 * appId handling is left to the superclass, and updateUseridType always throws a PushException.
 */
package jp.co.weltalin.pushpf.subscription;

import android.content.Context;

import jp.co.weltalin.pushpf.util.PushException;
import jp.co.weltalin.pushpf.util.PushLogger;

public class PushOtherAuthSubscriptionClient extends PushSubscriptionClient {

  public PushOtherAuthSubscriptionClient(Context context) {
    super(context);
    TAG = "PushOtherAuthSubscriptionClient";
    initApiUrl();
    // Cleared after super(context) and never reassigned through setAccessToken, so no token from
    // superclass construction remains.
    accessToken = null;
  }

  @Override
  public void initApiUrl() {
    URL_API_PUSHPF_SUBSCRIBE = getApiBaseUrl() + "/push/v1/sub/otherauth/";
    URL_API_PUSHPF_UNSUBSCRIBE = getApiBaseUrl() + "/push/v1/unSub/otherauth/";
    URL_API_PUSHPF_UPDATE_TOKEN = getApiBaseUrl() + "/push/v1/subUpdateToken/otherauth/";
    URL_API_PUSHPF_GET_TOPICIDS = getApiBaseUrl() + "/push/v1/usersTopicid/otherauth/";
    URL_API_PUSHPF_UPDATE_TOPICS = getApiBaseUrl() + "/push/v1/subUpdateTopics/otherauth/";
    URL_API_PUSHPF_GET_SUB_INFO = getApiBaseUrl() + "/push/v2/subInfo/otherauth/";
  }

  @Override
  public void setAccessToken(String accessToken) {
    PushLogger.warn(TAG, "SetAccessToken is unable to use accessToken for a type of auth is OtherAuth.");
  }

  @Override
  public void updateUseridType(String newUserIdType) throws PushException {
    // otherAuth is not subject to updateUseridType.
    throw new PushException("updateUseidType is not available for authentication type OtherAuth.");
  }
}
