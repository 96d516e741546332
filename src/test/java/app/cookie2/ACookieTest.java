/*
 * Robolectric tests of the advertising cookie flow against a local HTTP server: setUp starts a
 * fresh server and points CookieFetcher at it, and tearDown stops it and resets the static base
 * URL so it cannot leak into other tests. One test drives the library's init, one drives
 * CookieManager2 through a first fetch, a call that must not send and a stale refresh, and one
 * calls CookieFetcher directly with a callback.
 */
package app.cookie2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;


import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.cookie.AdvertisingIdReader;
import app.cookie.CallbackQueue;
import app.cookie.ContextHolder;
import app.cookie.CookieFetcher;
import app.cookie.CookieWriter;
import app.cookie.LoginTokenProvider;
import app.cookie.PreferenceStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.co.weltalin.android.ads.acookie.YJACookieLibrary;
import standin.ACookieStandIn;
import standin.ShadowAdvertisingIdClient;
import standin.StandInServer;

/**
 * The A-Cookie issue and refresh that YJACookieLibrary drives, for a user who is not logged in. The library on its
 * own: GyaoApplication's start would already initialize it. The package "sandbox.acookie" holds no class: it only
 * keys the class apart from the sandbox of ApproachTest, whose app start initializes the library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowAdvertisingIdClient.class,
        instrumentedPackages = {"com.google.android.gms.ads.identifier", "sandbox.acookie"})
public class ACookieTest {


    private StandInServer server;
    private Application app;
    private PreferenceStore appPref;
    // Rebuilt before every test with fresh collaborators, atomic flags and a counter starting at
    // -1.
    private CookieManager2 manager;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new ACookieStandIn());
        // Setting the base URL before any client is built sends every request of the test to the
        // local server.
        CookieFetcher.setBaseUrl(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        ContextHolder context = new ContextHolder();
        context.setContext(app);
        // The same instance is passed to the manager and kept here, so the test can read and
        // overwrite what the manager stores.
        appPref = new PreferenceStore();
        manager = new CookieManager2(context, new CookieFetcher(), appPref, new PreferenceStore(), new CookieWriter(),
                new CallbackQueue(), new AdvertisingIdReader(), new AtomicBoolean(false), new AtomicInteger(-1),
                new LoginTokenProvider(), new AtomicBoolean(false), new AtomicBoolean(false));
    }

    @After
    public void tearDown() {
        server.stop();
        CookieFetcher.setBaseUrl(null);
    }

    @Test
    public void initIssuesTheCookieThatTheLibraryHandsOut() throws Exception {
        YJACookieLibrary.init(app);
        // init fetches asynchronously, so the test polls; waitFor does not fail on timeout, so a
        // miss shows up in the assertions below.
        waitFor(() -> YJACookieLibrary.getValue() != null);

        String value = YJACookieLibrary.getValue();
        assertEquals("A=" + value, YJACookieLibrary.getValueWithName());
        assertEquals("/v2/acookie/lookup", server.requests().get(0).path);
    }

    @Test
    public void cookieIsFetchedKeptWrittenAndRefreshedWhenStale() throws Exception {
        manager.startRequest();
        // EXPIRE is written last, after the cookie store.
        waitFor(() -> appPref.getLong(app, "EXPIRE", 0L) > 0L);
        String value = appPref.getString(app, "ACOOKIE_VALUE", null);
        assertEquals("ad-id-1", server.requests().get(0).headers.get("x-ysma-ifa"));
        assertTrue(CookieManager.getInstance().getCookie("https://www.portal.example/").contains("A=" + value));

        // Fresh and for the same advertising id: no request.
        manager.startRequest();
        // An absence of requests cannot be polled for, so the test waits a fixed three seconds and
        // then expects the request count still at one.
        Thread.sleep(3000);
        assertEquals(1, server.requests().size());

        // Stale: refreshed with the kept cookie and pre-id.
        appPref.putLong(app, "EXPIRE", 1L);
        // An EXPIRE of 1 lies far in the past, so this start must treat the kept cookie as stale
        // and send a second request.
        manager.startRequest();
        waitFor(() -> server.requests().size() == 2);
        assertEquals(value, server.requests().get(1).headers.get("x-z-yahooj-a-cookie"));
        assertEquals("pre-" + value, server.requests().get(1).headers.get("x-yahooj-a-cookie-pre-id"));
    }

    @Test
    public void shortAccessTokenStillGetsTheCookie() {
        AtomicReference<String> outcome = new AtomicReference<>();
        // Called with only a token and an advertising id; the callback records which of its three
        // outcomes fired.
        new CookieFetcher().sendRequestAndDeliver(app, null, null, "ad-id-1", false, "tok", 0, 0, false, false,
                new CookieCallback() {
                    @Override
                    public void onSuccess(ACookieResponse response) {
                        outcome.set("success");
                    }

                    @Override
                    public void onSuccessCleared(ACookieResponse response) {
                        outcome.set("cleared");
                    }

                    @Override
                    public void onFailure(ACookieResponse response, ACookieError error) {
                        outcome.set("failure");
                    }
                });

        // Checked right after the call, so the callback must already have run when
        // sendRequestAndDeliver returned.
        assertEquals("success", outcome.get());
        assertEquals("Bearer tok", server.requests().get(0).headers.get("authorization"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 8 seconds and returns silently on timeout, leaving the
        // caller's assertions to report a failure.
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }
}
