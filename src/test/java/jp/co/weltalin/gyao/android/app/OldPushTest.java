package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message of the old push service reaches the receiver, whose service shows its notice as a
 * notification that opens the old shell on the notice's link.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPushTest {

    @Test
    public void pushedNoticeBecomesANotificationOpeningItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("notice", "{\"title\":\"新着\",\"message\":\"第2話を配信しました\",\"url\":\"yjgyao://top\",\"img\":\"\",\"item_id\":7,\"priority\":1}");
        app.sendOrderedBroadcast(push.addCategory(app.getPackageName()).setPackage(app.getPackageName()), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildIntentService(NotificationService.class, started).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("新着", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("第2話を配信しました", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("yjgyao://top", open.getDataString());
    }
}
