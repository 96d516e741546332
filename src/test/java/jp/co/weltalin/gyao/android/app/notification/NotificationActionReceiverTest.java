/*
 * Covers two flows. In the first, a notice JSON handed to NotificationService posts a
 * notification; broadcasting its content intent queues job 1001, and running
 * NotificationActionService by hand starts MainActivity with the notice's url. In the second, an
 * FCM push posts a notification, and broadcasting its delete intent enqueues
 * NotificationActionWorker, which is polled through WorkManager until it succeeds.
 */
package jp.co.weltalin.gyao.android.app.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import jp.co.weltalin.gyao.android.app.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Taps and dismissals of the app's notifications reach the receiver, which hands them to the service or the worker. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /**
     * Polls up to 100 rounds of 50 ms each. If nothing is shown, get(0) throws and fails the test.
     */
    private Notification shown() throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    @Test
    public void tapOpensTheNoticeLinkInTheApp() throws Exception {
        Bundle extras = new Bundle();
        // The notice travels as a JSON string under the key notice, carrying the title, message,
        // url, both item ids and the priority.
        extras.putString("notice", "{\"title\":\"新着\",\"message\":\"第2話\",\"url\":\"yjgyao://top\",\"item_id\":7,\"push_item_id\":7,\"priority\":1}");
        Robolectric.buildService(NotificationService.class).create().get().onHandleWork(new Intent().putExtras(extras));

        Intent tap = shadowOf(shown().contentIntent).getSavedIntent();
        // The broadcast is only queued, so the main looper is idled to run the receiver before the
        // job scheduler is checked.
        app.sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // getPendingJob returns null when no job has that id, so if the receiver queued nothing
        // the test fails here.
        assertEquals(1001, jobs.getPendingJob(1001).getId());

        // The job scheduler runs the queued work item in the service, as Android does.
        Robolectric.buildService(NotificationActionService.class).create().get().onHandleWork(tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("yjgyao://top", opened.getDataString());
    }

    @Test
    public void dismissalOfAPushIsHandledByTheWorker() throws Exception {
        Bundle data = new Bundle();
        data.putString("title", "新着");
        data.putString("message", "第4話");
        data.putString("url", "yjgyao://top");
        Robolectric.buildService(FcmListenerService.class).create().get().onMessageReceived(new RemoteMessage(data));

        // The delete intent is the one Android fires when the user swipes the notification away.
        app.sendBroadcast(shadowOf(shown().deleteIntent).getSavedIntent());
        WorkInfo.State state = null;
        // State stays null until work tagged with the worker's class name exists. The loop polls
        // up to 100 times, blocking on WorkManager's future each round, until that work reports
        // SUCCEEDED.
        for (int i = 0; i < 100 && state != WorkInfo.State.SUCCEEDED; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag(NotificationActionWorker.class.getName()).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);
    }
}
