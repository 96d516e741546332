package jp.co.weltalin.gyao.android.app;

import android.content.Context;

/**
 * Each call builds a new alarm bean; it holds no state.
 */
public final class LocalNotificationAlarm_ extends LocalNotificationAlarm {

    private LocalNotificationAlarm_() {
    }

    public static LocalNotificationAlarm_ getInstance_(Context context) {
        return new LocalNotificationAlarm_();
    }
}
