/*
 * Legacy FirebaseInstanceIdService. Its onTokenRefresh only logs a verbose notice;
 * FcmMessageService.onNewToken handles token changes instead.
 */
package jp.co.weltalin.pushpf.receiver;

import com.google.firebase.iid.FirebaseInstanceIdService;

import jp.co.weltalin.pushpf.util.PushLogger;

/**
 * This service will receive FCM callbacks.
 */

public class PushInstanceIDListenerService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String msg = "onTokenRefresh was deprecated. Use onNewToken instead of onTokenRefresh.";
        PushLogger.verbose("PushInstanceIDListenerService", msg);
    }
}
