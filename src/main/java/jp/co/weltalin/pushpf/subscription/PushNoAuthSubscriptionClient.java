/*
 * Specializes the subscription client for unauthenticated calls: the constructor points endpoints
 * at the "/noauth/" paths and nulls userId, userIdType and accessToken. The setters for those
 * three only log a warning and drop the argument, so the fields keep the null the constructor gave
 * them, and updateUseridType always fails with a PushException.
 */
package jp.co.weltalin.pushpf.subscription;

import android.content.Context;

import jp.co.weltalin.pushpf.util.PushException;
import jp.co.weltalin.pushpf.util.PushLogger;

public class PushNoAuthSubscriptionClient extends PushSubscriptionClient {

  public PushNoAuthSubscriptionClient(Context context) {
    super(context);
    TAG = "PushNoAuthSubscriptionClient";
    initApiUrl();
    // Cleared after super(context) so values set during superclass construction do not carry over.
    userId = null;
    userIdType = null;
    accessToken = null;
  }

  @Override
  public void initApiUrl() {
    URL_API_PUSHPF_SUBSCRIBE = getApiBaseUrl() + "/push/v1/sub/noauth/";
    URL_API_PUSHPF_UNSUBSCRIBE = getApiBaseUrl() + "/push/v1/unSub/noauth/";
    URL_API_PUSHPF_UPDATE_TOKEN = getApiBaseUrl() + "/push/v1/subUpdateToken/noauth/";
    URL_API_PUSHPF_GET_TOPICIDS = getApiBaseUrl() + "/push/v1/usersTopicid/noauth/";
    URL_API_PUSHPF_UPDATE_TOPICS = getApiBaseUrl() + "/push/v1/subUpdateTopics/noauth/";
    URL_API_PUSHPF_GET_SUB_INFO = getApiBaseUrl() + "/push/v2/subInfo/noauth/";
  }

  @Override
  public void setUserId(String userId) {
    PushLogger.warn(TAG, "SetUserId is unable to use userId for a type of auth is NoAuth.");
  }

  @Override
  public void setAccessToken(String accessToken) {
    PushLogger.warn(TAG, "SetAccessToken is unable to use accessToken for a type of auth is NoAuth.");
  }

  @Override
  public void setUserIdType(String userIdType) {
    PushLogger.warn(TAG, "SetUserIdType is unable to use userIdType for a type of auth is NoAuth.");
  }

  @Override
  public void updateUseridType(String newUserIdType) throws PushException {
    // noAuth is not subject to updateUseridType.
    throw new PushException("updateUseidType is not available for authentication type NoAuth.");
  }
}
