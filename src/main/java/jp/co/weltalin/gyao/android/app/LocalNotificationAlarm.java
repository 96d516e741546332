package jp.co.weltalin.gyao.android.app;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.androidannotations.annotations.EBean;

/**
 * The local-notification alarm of the first launch: after the given delay the alarm wakes the
 * notification receiver, which hands the intent to NotificationService.
 */
@EBean
public class LocalNotificationAlarm {

    public void setAlarm(Context context, int delaySeconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delaySeconds * 1000L, operation);
    }
}
