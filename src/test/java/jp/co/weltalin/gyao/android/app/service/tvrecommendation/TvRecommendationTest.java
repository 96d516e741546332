/*
 * Checks the TV recommendation chain from boot to playback. A boot broadcast to the receiver
 * schedules a repeating alarm, and the alarm's saved intent starts the update service. The test
 * runs that service and polls the notification manager until the four expected titles appear. It
 * then opens one notification's content intent in the TV main activity and polls until the player
 * fragment reports the program's first episode. Work done off the main thread reaches the shadows
 * only after the main looper is idled, so each wait idles it and sleeps briefly between checks.
 */
package jp.co.weltalin.gyao.android.app.service.tvrecommendation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.app.scene.player.PlayerViewModel;
import jp.co.weltalin.gyao.android.app.scene.player.TvPlayerFragment_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * On boot the receiver schedules the daily recommendation update; the update posts the top page's
 * jumbotron and pickup items as recommendations; an opened one shows the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvRecommendationTest {

    @Test
    public void bootSchedulesTheUpdateWhichPostsTheTopItems() throws Exception {
        // The update service and the player fetch their data from this content server, so it has
        // to be running before either of them starts.
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        new TvRecommendationReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm holds a PendingIntent, and the shadow gives back the intent saved in it, which
        // is the intent the alarm would fire.
        Intent update = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(TvUpdateRecommendationsService_.class.getName(), update.getComponent().getClassName());

        // handleIntent hands the alarm's intent to the service directly, so the test does not wait
        // for the daily interval.
        Robolectric.buildIntentService(TvUpdateRecommendationsService_.class, update).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> titles = new ArrayList<>();
        // Polls for up to 200 rounds of 20 ms, which is about 4 s, and stops as soon as four
        // titles are present; the list is rebuilt from scratch each round, so only the latest
        // snapshot of notifications counts.
        for (int i = 0; i < 200 && titles.size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            titles.clear();
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
            }
        }
        // The order in which notifications are posted is not fixed, so both lists are sorted
        // before they are compared, which makes this a check on the set of titles.
        titles.sort(null);
        // List.of returns an immutable list, and sorting it directly would throw
        // UnsupportedOperationException, so it is copied into an ArrayList first.
        List<String> expected = new ArrayList<>(List.of("ひだまり探偵団", "星降る港の物語", "午前零時の編集部", "軌道上のふたり"));
        expected.sort(null);
        assertEquals(expected, titles);

        // an opened recommendation shows the player on the program's first episode
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("ひだまり探偵団".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                // The first saved intent of the notification's PendingIntent is the one that opens
                // the activity.
                Intent open = shadowOf(n.contentIntent).getSavedIntents()[0];
                TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class, open).setup().get();
                String shown = "";
                // The string starts empty and stays empty while the player fragment has not been
                // added yet, so the loop keeps polling, again for about 4 s at most.
                for (int i = 0; i < 200 && shown.isEmpty(); i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                    TvPlayerFragment_ player = (TvPlayerFragment_) activity.getFragmentManager().findFragmentByTag(TvPlayerFragment_.class.getSimpleName());
                    shown = player == null ? "" : ((PlayerViewModel) player.getViewModel()).getVideoId();
                }
                assertEquals("gy:anime-0001:anime-0001-01", shown);
            }
        }
    }
}
