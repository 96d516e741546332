/*
 * Follows one old-style push end to end. A c2dm RECEIVE broadcast carrying a "notice" JSON reaches
 * the app's receiver, which starts NotificationService. The service posts a notification whose id
 * is the notice's item_id. That notification's intent opens MainActivity_ on the notice's url in a
 * DrawerShell. The test then picks "ランキング" from the drawer menu to switch the scene to
 * RankingFragment.
 */
package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import jp.co.weltalin.gyao.android.app.scene.feature.FeatureFragment;
import jp.co.weltalin.gyao.android.app.scene.ranking.RankingFragment;
import jp.co.weltalin.gyao.android.app.ui.main.MainScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push message of the old push service reaches the receiver, whose service shows its notice as a
 * notification that opens the old shell on the notice's link; the shell's drawer menu opens
 * another scene.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPushTest {

    @Test
    public void pushedNoticeBecomesANotificationOpeningItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // item_id 7 in the notice becomes the notification id that is read back on the
        // notification-lookup line.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("notice", "{\"title\":\"新着\",\"message\":\"第2話を配信しました\",\"url\":\"yjgyao://top\",\"img\":\"\",\"item_id\":7,\"priority\":1}");
        // The app's package is set as the category and the target package so that only this app's
        // receiver takes the ordered broadcast.
        app.sendOrderedBroadcast(push.addCategory(app.getPackageName()).setPackage(app.getPackageName()), null);
        // Delivery happens on the main looper, so it must be idled before the started service can
        // be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

        // Builds the IntentService and runs handleIntent on the test thread, so the notification
        // already exists on the next line.
        Robolectric.buildIntentService(NotificationService.class, started).create().handleIntent();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("新着", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("第2話を配信しました", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("yjgyao://top", open.getDataString());

        // DrawerShell resets the router singletons and waits until the intent's scene is shown.
        DrawerShell shell = new DrawerShell(open);
        assertTrue(shell.scene() instanceof FeatureFragment);
        DrawerShell.waitFor(() -> shell.texts().contains("ドラマ"));
        // Opening without animation puts the menu items on screen without waiting for a slide.
        shell.get().drawerLayout.openDrawer(shell.get().drawerContent, false);
        DrawerShell.waitFor(() -> MainScreens.INSTANCE.texts(shell.get()).contains("ランキング"));
        MainScreens.INSTANCE.tap(shell.get(), "ランキング");
        DrawerShell.waitFor(() -> shell.scene() instanceof RankingFragment);
        DrawerShell.waitFor(() -> shell.texts().contains("アニメ"));
        // Closing the shell stops it from taking scenes in later tests, since it holds the
        // routers.
        shell.close();
    }
}
