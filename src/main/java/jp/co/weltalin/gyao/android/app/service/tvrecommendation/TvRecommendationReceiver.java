/*
 * Listens for broadcasts and, when the action ends with the boot-completed action, sets a daily
 * inexact alarm that starts the recommendation update service.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TvRecommendationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().endsWith(Intent.ACTION_BOOT_COMPLETED)) {
            scheduleRecommendationUpdates(context);
        }
    }

    private void scheduleRecommendationUpdates(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger comes 5000 ms of elapsed realtime after scheduling and wakes the
        // device if it is asleep, then repeats roughly once a day.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 5000, AlarmManager.INTERVAL_DAY, PendingIntent.getService(context, 0, new Intent(context, TvUpdateRecommendationsService_.class), 0));

    }
}
