/*
 * Checks that NoticeBadge broadcasts a badge count when the resolved home app is TouchWiz, and
 * sends nothing for an unlisted home app. Each test first registers resolutions in Robolectric's
 * package manager through homeApp. It then calls NoticeBadge directly, or launches the main
 * screen. Finally it reads the broadcasts that the shadow application recorded, in the order they
 * were sent.
 */
package jp.co.weltalin.gyao.android.app.badge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import jp.co.weltalin.gyao.android.app.ui.main.MainScreens;

@RunWith(RobolectricTestRunner.class)
public class NoticeBadgeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static ResolveInfo resolveInfo(String packageName, String className) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = className;
        return info;
    }

    /**
     * Registers two resolutions. The HOME intent resolves to the given package, which makes that
     * package the device's home app. The LAUNCHER intent resolves to this app's MainActivity,
     * which is the class name the first test expects in badge_count_class_name.
     */
    private void homeApp(String packageName) {
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), resolveInfo(packageName, "Home"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                resolveInfo(app.getPackageName(), "jp.co.weltalin.gyao.android.app.ui.main.MainActivity"));
    }

    @Test
    public void setsAndClearsTheBadgeOfASupportedHomeApp() {
        homeApp(HomeAppPackages.TOUCHWIZ_PACKAGE);
        NoticeBadge.setIconBadge(app, 1);
        NoticeBadge.clearIconBadge(app);

        // Exactly two broadcasts are recorded: index 0 comes from setIconBadge and index 1 from
        // clearIconBadge. The -1 defaults below make a missing extra fail the check instead of
        // reading as 0.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", sent.get(0).getAction());
        assertEquals(1, sent.get(0).getIntExtra("badge_count", -1));
        assertEquals("jp.co.weltalin.gyao.android.app.ui.main.MainActivity",
                sent.get(0).getStringExtra("badge_count_class_name"));
        assertEquals(0, sent.get(1).getIntExtra("badge_count", -1));
    }

    @Test
    public void sendsNothingForAnUnknownHomeApp() {
        // com.example.home is not a supported home app, so setting a count of 1 must record no
        // broadcast at all.
        homeApp("com.example.home");
        NoticeBadge.setIconBadge(app, 1);
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void theMainScreenClearsTheBadgeWhenItComesToTheFront() {
        homeApp(HomeAppPackages.TOUCHWIZ_PACKAGE);
        // The launch may record other broadcasts, so the check searches all of them for a badge
        // update with a count of 0 rather than looking at a fixed position.
        MainScreens.INSTANCE.launch();
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(sent ->
                "android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction()) && sent.getIntExtra("badge_count", -1) == 0));
    }
}
