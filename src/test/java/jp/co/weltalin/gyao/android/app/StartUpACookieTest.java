package jp.co.weltalin.gyao.android.app;

import static org.junit.Assert.assertEquals;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.cookie.CookieFetcher;
import jp.co.weltalin.android.ads.acookie.YJACookieLibrary;
import standin.ACookieStandIn;
import standin.ShadowAdvertisingIdClient;
import standin.StandInServer;

/**
 * The process start has the A-Cookie issued: GyaoApplication initializes the cookie library, which asks the A-Cookie
 * server (its stand-in serves before the app starts). The named package holds no class: it keys the class to a
 * sandbox of its own, whose cookie library no earlier app start has initialized.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class,
        instrumentedPackages = {"com.google.android.gms.ads.identifier", "sandbox.startupacookie"})
public class StartUpACookieTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = new StandInServer(new ACookieStandIn());
        CookieFetcher.setBaseUrl(server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        server.stop();
        CookieFetcher.setBaseUrl(null);
    }

    @Test
    public void theStartHasTheACookieIssued() throws Exception {
        for (int i = 0; i < 100 && YJACookieLibrary.getValue() == null; i++) Thread.sleep(50);
        assertEquals("A=" + YJACookieLibrary.getValue(), YJACookieLibrary.getValueWithName());
        assertEquals("/v2/acookie/lookup", server.requests().get(0).path);
    }
}
