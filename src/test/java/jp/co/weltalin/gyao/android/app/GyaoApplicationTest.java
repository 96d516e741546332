package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import jp.co.weltalin.gyao.android.app.receiver.ConnectionReceiver;

/** The process start: the Application that the manifest names sets the app up before any screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GyaoApplicationTest {

    @Test
    public void startUpBuildsTheGraphAndRegistersChannelShortcutAndConnectivityWatch() {
        GyaoApplication app = (GyaoApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.getAppComponent().router());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("channel_default"));

        // the first launch puts the calendar shortcut on the launcher
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Exactly one dynamic shortcut is expected, so any further shortcut added at start-up
        // fails this test.
        assertEquals(1, shortcuts.size());
        assertEquals("yjgyao://schedules", shortcuts.get(0).getId());

        boolean watching = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The |= lets any one registered receiver that matches both the class and the action
            // satisfy the check.
            watching |= wrapper.broadcastReceiver instanceof ConnectionReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(watching);

        // the launcher opens the N main screen
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(jp.co.weltalin.gyao.android.app.ui.main.MainActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
    }
}
