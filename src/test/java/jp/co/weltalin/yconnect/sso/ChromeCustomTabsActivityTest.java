/*
 * Checks that ChromeCustomTabsActivity, launched under Robolectric with the intent from its
 * companion's createIntent for an authorize URL, does not finish itself during launch when no
 * browser is registered to show a custom tab.
 */
package jp.co.weltalin.yconnect.sso;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChromeCustomTabsActivityTest {

    @Test
    public void staysOpenWhenNoBrowserCanShowCustomTabs() {
        // setup() takes the activity through create, start and resume, so a finish() called
        // anywhere in launch would already show in isFinishing().
        Activity activity = Robolectric.buildActivity(ChromeCustomTabsActivity.class,
                ChromeCustomTabsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                        "https://login.example.test/authorize")).setup().get();
        assertFalse(activity.isFinishing());
    }
}
