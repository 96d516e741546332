/*
 * Checks that links routed on a TV swap the fragment shown in the content container. The helper
 * that finds the shown fragment first idles the main looper a fixed number of times, so that
 * posted routing and loading work can finish. The test then checks the top page at launch, the web
 * fragment loaded with the link's url, and the TV login screen.
 */
package jp.co.weltalin.gyao.android.app.tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.webkit.WebView;

import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.android.app.TvMainActivity_;
import jp.co.weltalin.gyao.android.app.TvRouter_;
import jp.co.weltalin.gyao.android.app.scene.tvlogin.TvLoginFragment_;
import jp.co.weltalin.gyao.android.app.scene.tvtop.TvTopFragment_;
import jp.co.weltalin.gyao.android.app.scene.web.WebFragment_;
import jp.co.weltalin.gyao.android.network.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Links routed on the TV open the TV screen of their scene over the top page: a web link the web
 * page, the login link the TV login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvRouterTest {

    /**
     * Idles 20 times with 10 ms sleeps, about 200 ms in all, then returns the last visible
     * fragment in the content container, or null if none is visible.
     */
    private static Fragment shown(TvMainActivity_ activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Fragment shown = null;
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            // Fragments hidden beneath the current scene stay attached in the same container, so
            // the hidden check is what singles out the one on screen.
            if (fragment.getId() == R.id.content_fragment && !fragment.isHidden()) {
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void webAndLoginLinksOpenTheirTvScreens() throws Exception {
        ContentServer.start();
        TvMainActivity_ activity = Robolectric.buildActivity(TvMainActivity_.class).setup().get();
        assertEquals(TvTopFragment_.class, shown(activity).getClass());

        // The web link carries its target in the url query parameter, and the loaded URL asserted
        // below must match that parameter exactly.
        TvRouter_.getInstance_(activity).route("yjgyao://web?url=https://example.test/help");
        Fragment web = shown(activity);
        assertEquals(WebFragment_.class, web.getClass());
        WebView webView = web.getView().findViewById(R.id.web_view);
        assertEquals("https://example.test/help", shadowOf(webView).getLastLoadedUrl());

        // Routed after the web page, so this check also shows that the login replaces the web
        // fragment as the visible one.
        TvRouter_.getInstance_(activity).route("yjgyao://login");
        assertEquals(TvLoginFragment_.class, shown(activity).getClass());
    }
}
