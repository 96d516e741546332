/*
 * Sends page views through the YJPvLibrary singleton to a local StandInServer, reached by pointing
 * the static PvRequestThread.baseUrl at it. The listeners write every callback into one shared
 * buffer. One page view makes a lookup request followed by a /csc request that carries the B
 * cookie. The library stores the cookie and puts it in the header of the next lookup. awaitEnd
 * waits on the buffer between page views.
 */
package jp.co.weltalin.customlogpv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import jp.co.weltalin.customlogpv.lib.PvRequestThread;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.PageViewStandIn;
import standin.StandInServer;

/** The library on its own: GyaoApplication's start would already send page views through its shared instance. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YJPvLibraryTest {

    private StandInServer server;
    private Context context;
    /**
     * A synchronized StringBuffer, because the listeners may append from a request thread while
     * the test thread reads it. A successful run reads "start shared <cookie> success".
     */
    private final StringBuffer events = new StringBuffer();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new PageViewStandIn());
        // baseUrl is static, so it is set before any request and cleared in tearDown so later
        // tests do not reach a stopped server.
        PvRequestThread.baseUrl = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        YJPvLibrary library = YJPvLibrary.getInstance();
        library.setYJPvRequestListener(new YJPvRequestListener() {
            @Override
            public void requestStart() {
                events.append("start ");
            }

            @Override
            public void requestFailed(YJPvErrorInfo errorInfo) {
                events.append("failed ").append(errorInfo.getErrorCode());
            }

            @Override
            public void requestSuccess() {
                events.append("success");
            }
        });
        // The trailing space separates the cookie from the "success" appended after it.
        library.setYJPvSharedBCookieListener((bCookie, timestamp) -> events.append("shared ").append(bCookie).append(' '));
    }

    @After
    public void tearDown() {
        server.stop();
        PvRequestThread.baseUrl = null;
    }

    @Test
    public void pageViewIsSentWithTheSharedBCookie() throws Exception {
        YJPvLibrary.getInstance().requestPv(context, false, false);
        awaitEnd();

        String bCookie = YJPvLibrary.getInstance().getSharedBCookieFromPreferences(context);
        // The expected string fixes the order: start, then the shared cookie, then success.
        assertEquals("start shared " + bCookie + " success", events.toString());
        assertEquals("/v1/ads/lookup", server.requests().get(0).path);
        assertEquals("/csc", server.requests().get(1).path);
        // Only the start of the header is checked; more cookie pairs may follow the first ';'.
        assertTrue(server.requests().get(1).headers.get("cookie").startsWith("B=" + bCookie + ";"));

        // The next page view carries the stored cookie to the lookup.
        events.setLength(0);
        YJPvLibrary.getInstance().requestPv(context, false, false);
        awaitEnd();
        // Index 2 is the second page view's lookup, which follows the first page view's two
        // requests.
        assertEquals(bCookie, server.requests().get(2).headers.get("x-yahooj-b-cookie"));
    }

    /**
     * The main looper is idled on each turn because callbacks may be posted to it. The loop stops
     * on success, on failure or after 5 s, and a timeout is left for the following asserts to
     * catch.
     */
    private void awaitEnd() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!(events.indexOf("success") >= 0 || events.indexOf("failed") >= 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
