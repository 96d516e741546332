/*
 * Receives Firebase Cloud Messaging callbacks and routes them into the SDK. onMessageReceived
 * drops the message when PushManager reports no stored consumeruri; otherwise it copies each data
 * entry into a Bundle and broadcasts it, limited to this app's package, with
 * PushReceiver.ACTION_PUSH_RECEIVE. onNewToken returns early when the manager accepts the token
 * through isValidatedToken. Otherwise it starts a background token update and then calls the
 * onNewTokenInPushSDK hook, but only if a consumeruri was stored before that update began.
 */
package jp.co.weltalin.pushpf.receiver;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.pushpf.PushManager;
import jp.co.weltalin.pushpf.util.PushException;
import jp.co.weltalin.pushpf.util.PushListener;
import jp.co.weltalin.pushpf.util.PushLogger;

public class FcmMessageService extends FirebaseMessagingService {

    private static final String TAG = "FcmMessageService";
    public static final int tokenUpdateStatus = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushLogger.verbose(TAG, "onMessageReceived start");

        PushManager manager = PushManager.getInstance();
        String consumeruri = manager.getConsumeruri();
        // An empty or null consumeruri means no registration is stored, so nothing is broadcast.
        if (consumeruri == null || consumeruri.isEmpty()) {
            PushLogger.warn(TAG, "consumeruri is not set. received message is ignored.");
            return;
        }

        Bundle bundle = new Bundle();
        // The loop runs over this HashMap copy rather than over the map that getData returns; each
        // value is stored as a String extra.
        Map<String, String> cloneData = new HashMap<>(remoteMessage.getData());
        Set<String> keySet = cloneData.keySet();
        for (String key : keySet) {
            bundle.putString(key, cloneData.get(key));
        }

        Intent intent = new Intent();
        // Setting the package keeps the broadcast inside this app, so only the app's own receivers
        // get the push data.
        intent.setPackage(getPackageName());
        intent.setAction(PushReceiver.ACTION_PUSH_RECEIVE);
        intent.putExtras(bundle);
        // A null permission means receivers need no permission to get this broadcast.
        sendBroadcast(intent, null);
        PushLogger.verbose(TAG, "onMessageReceived end");
    }

    @Override
    public void onNewToken(String newToken) {
        PushLogger.verbose(TAG, "onNewToken start. token=" + newToken);

        PushManager manager = PushManager.getInstance();

        // The log text states the reason for a true result: the token was unregistered in
        // updateToken.
        boolean skips = manager.isValidatedToken(newToken);
        if (skips) {
            PushLogger.verbose(TAG, "updateToken and onNewTokenInPushSDK have been skipped (because the token has been unregistered in updateToken)");
            return;
        }

        String consumeruri = manager.getConsumeruri();
        // This is read before the background update starts, so it reflects the stored state from
        // before this token arrived.
        boolean isTokenEmpty = consumeruri == null || consumeruri.isEmpty();

        // The update runs in the background; a failure is only logged, and the code below does not
        // wait for it.
        manager.updateTokenInBackgroundForOnNewToken(newToken, new PushListener() {
            @Override
            public void onResponse(PushException exception) {
                if (exception != null) {
                    PushLogger.error(TAG, "failed to update consumeruri on PushPF: " + exception.getMessage());
                }
            }
        });

        skips = isTokenEmpty;
        if (skips) {
            PushLogger.verbose(TAG, "onNewTokenInPushSDK has been skipped (because the token has been unregistered in updateToken)");
            return;
        }

        // Subclasses override this hook. It runs only when a consumeruri was already stored.
        onNewTokenInPushSDK(newToken);
    }

    /**
     * Callback for when a new token is created.
     *
     * <p>This method is called once a new token is created.
     * If you wish to receive tokens, override this method and implement related behaviors.</p>
     *
     * @param newToken The newly created token.
     */
    public void onNewTokenInPushSDK(String newToken) {
        PushLogger.verbose(TAG, "onNewTokenInPushSDK called");
    }
}
