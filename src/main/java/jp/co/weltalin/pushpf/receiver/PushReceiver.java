package jp.co.weltalin.pushpf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.weltalin.pushpf.util.PushLogger;

/**
 * Receiver for getting calls from push service.
 *
 * By inheriting this, you can customize the behavior when the SDK receives push messages.
 */
public class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_DELETE = "jp.co.weltalin.pushpf.DELETE";
    public static final String ACTION_PUSH_RECEIVE = "jp.co.weltalin.pushpf.RECEIVE";

    /**
     * Sends on only the two SDK actions. Any other action is logged and ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        PushLogger.verbose("PushReceiver", "onReceive start");

        String action = intent.getAction();
        if (ACTION_PUSH_RECEIVE.equals(action)) {
            PushLogger.verbose("PushReceiver", "push receive intent.");
            onPushReceive(context, intent);
        } else if (ACTION_PUSH_DELETE.equals(action)) {
            PushLogger.verbose("PushReceiver", "push delete intent.");
            onPushDismiss(context, intent);
        }

        PushLogger.verbose("PushReceiver", "onReceive end");
    }

    /**
     * Called when PushSDK receives push messages.
     *
     * <p>Please override this method if you wish to process push messages with your application before notification is displayed.</p>
     *
     * <p>The default implementation hands the intent to the application's PushService subclass.</p>
     *
     * @param context Context
     * @param intent Intent received
     */
    public void onPushReceive(Context context, Intent intent) {
        PushLogger.verbose("PushReceiver", "onPushReceive start");
        // Work is handed to the app's PushService subclass found in the manifest. That service
        // dispatches again by action in the background.
        PushService.enqueueWork(context, intent);
        PushLogger.verbose("PushReceiver", "onPushReceive end");
    }

    /**
     * Called when the push notification is deleted.
     *
     * @param context Context
     * @param intent Intent received
     */
    public void onPushDismiss(Context context, Intent intent) {
        PushLogger.verbose("PushReceiver", "onPushDismiss start");
        // Uses the same queue as receive. PushService.onHandlePush tells the two apart by action.
        PushService.enqueueWork(context, intent);
        PushLogger.verbose("PushReceiver", "onPushDismiss end");
    }
}
