/*
 * Receives a broadcast and forwards the same intent to NotificationService, holding a wake lock
 * through WakefulBroadcastReceiver until the service reports it is done.
 */
package jp.co.weltalin.gyao.android.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class NotificationReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(),
                NotificationService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Marks the broadcast as handled for senders of ordered broadcasts.
        setResultCode(Activity.RESULT_OK);
    }
}
