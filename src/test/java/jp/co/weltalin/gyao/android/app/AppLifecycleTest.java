/*
 * Drives the AppLifecycle that GyaoApplication exposes with onStart and onStop calls, each on the
 * real application object. A restart history stored before onStop turns into a reminder
 * notification carrying the video's title and id, and the next onStart removes it. A second test
 * counts the LOADING states of ForceUpdate's update info. It shows that only an onStart following
 * an onStop triggers a new update check.
 */
package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.weltalin.android.forceupdate.ForceUpdate;
import jp.co.weltalin.android.forceupdate.vo.Result;
import jp.co.weltalin.gyao.android.app.history.RestartHistory;
import jp.co.weltalin.gyao.android.app.history.RestartHistoryStore;
import jp.co.weltalin.gyao.android.app.history.RestartNotification;
import jp.co.weltalin.gyao.android.core.domain.model.video.VideoUniId;

/** The app going to the background and back, as ProcessLifecycleOwner tells the AppLifecycle that GyaoApplication registers. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleTest {

    @Test
    public void backgroundWithAVideoToResumeShowsTheReminderAndForegroundTakesItBack() {
        GyaoApplication app = (GyaoApplication) RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // called on the app's own AppLifecycle: ProcessLifecycleOwner's activity count is process-wide and outlives
        // each test's Application
        AppLifecycle lifecycle = app.getAppLifecycle();
        // The lifecycle has to be started first, so that the onStop below means going to the
        // background.
        lifecycle.onStart();

        // the player kept the position of the video being watched
        new RestartHistoryStore(app).setRestartHistory(
                new RestartHistory(VideoUniId.Companion.from("00000000-0000-0000-0000-000000000001"), "第1話 はじまり", 95));
        // Going to the background with a stored restart history posts the reminder under
        // RESTART_NOTIFICATION_ID.
        lifecycle.onStop();

        Notification reminder = shadowOf(notifications).getNotification(RestartNotification.RESTART_NOTIFICATION_ID);
        assertEquals("第1話 はじまり", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The video id reaches the notification's PendingIntent as the
        // RESTART_NOTIFICATION_VIDEO_UNI_ID extra.
        assertEquals("00000000-0000-0000-0000-000000000001", shadowOf(reminder.contentIntent).getSavedIntent()
                .getStringExtra(RestartNotification.RESTART_NOTIFICATION_VIDEO_UNI_ID));

        lifecycle.onStart();
        // Back in the foreground, the reminder is gone and no other notification remains.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void onlyAReturnToTheForegroundChecksTheUpdateListAgain() {
        AppLifecycle lifecycle = ((GyaoApplication) RuntimeEnvironment.getApplication()).getAppLifecycle();
        List<Result.State> fetches = new ArrayList<>();
        // Each fetch passes through LOADING, so counting LOADING states counts update checks.
        ForceUpdate.getInstance().getUpdateInfo().observeForever(result -> {
            if (result.state == Result.State.LOADING) fetches.add(result.state);
        });
        // observeForever can deliver the current value at once, which may include the start-up
        // check's LOADING, so the list is cleared to count only what follows.
        fetches.clear();

        // the first start follows the application's own start-up check
        lifecycle.onStart();
        assertTrue(fetches.isEmpty());
        lifecycle.onStop();
        lifecycle.onStart();
        // Exactly one new check follows the stop-and-start, and none follows the first start.
        assertEquals(1, fetches.size());
    }
}
