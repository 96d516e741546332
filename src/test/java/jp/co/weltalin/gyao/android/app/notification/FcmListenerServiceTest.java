/*
 * Calls FcmListenerService.onMessageReceived with RemoteMessages built from a data bundle. It then
 * polls the shadow NotificationManager, because the notification is posted from background work
 * rather than during the call. The checks cover the notification's title, its text and the link in
 * its content intent, and confirm that a repeated push and an empty one add nothing.
 */
package jp.co.weltalin.gyao.android.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A push from FCM becomes a notification through the app's worker. */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    private final FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();

    /**
     * The bundle becomes the message's data payload under the keys title, message and url.
     */
    private static RemoteMessage push(String title, String message, String url) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        data.putString("url", url);
        return new RemoteMessage(data);
    }

    /**
     * Polls up to 100 rounds, each idling the main looper and sleeping 50 ms, so about 5 s at
     * most. It returns whatever is shown, even if that is fewer than expected, so the caller's
     * assertion reports the real count. When asked for 2 while only 1 appears, it runs the full 5
     * s, which gives an extra notification time to show.
     */
    private List<Notification> shownAfterWork(int expected) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().size() < expected; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void pushIsShownWithItsTextAndOpensItsLink() throws Exception {
        service.onMessageReceived(push("新着", "第2話が配信されました", "yjgyao://play?video_id=abc"));

        List<Notification> shown = shownAfterWork(1);
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("新着", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("第2話が配信されました", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The push's url comes back as the data of the intent that the content PendingIntent
        // wraps.
        assertEquals("yjgyao://play?video_id=abc",
                shadowOf(notification.contentIntent).getSavedIntent().getData().toString());
    }

    @Test
    public void aRepeatedPushAndAnEmptyOneShowNothing() throws Exception {
        service.onMessageReceived(push("新着", "第3話", "yjgyao://top"));
        // Waiting for the first notification means the repeat arrives only after the first push
        // has been handled.
        shownAfterWork(1);
        service.onMessageReceived(push("新着", "第3話", "yjgyao://top"));
        service.onMessageReceived(new RemoteMessage(new Bundle()));

        assertEquals(1, shownAfterWork(2).size());
    }
}
