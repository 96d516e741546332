/*
 * Checks that logs from a YahooAnalytics Logger wait in the buffer while the endpoint cannot be
 * reached. They are then sent together as one JSON array, in logging order, once
 * YahooAnalyticsSuite.baseUrl points at the local log server. Each entry carries tid and a log
 * object with short keys such as ht, sn and ea. A second test puts a non-JSON entry in the buffer
 * through send and checks that only the later event arrives.
 */
package jp.co.weltalin.android.yas.yaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.weltalin.android.yas.core.YahooAnalyticsSuite;
import standin.LogStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class YahooAnalyticsTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new LogStandIn());
    }

    @After
    public void tearDown() {
        server.stop();
        YahooAnalyticsSuite.baseUrl = null;
    }

    @Test
    public void screenViewsAndActionsAreBufferedUntilTheEndpointTakesThem() throws Exception {
        // Nothing listens here: the screen view stays in the buffer.
        YahooAnalyticsSuite.baseUrl = "http://127.0.0.1:1";
        Logger logger = YahooAnalytics.getInstance(RuntimeEnvironment.getApplication()).newLogger("tracking-1");
        logger.setScreenName("player");
        logger.logScreenView(new CustomParameter.Builder().setCustomDimension(1, "login").build());
        // Waits 1.5 s in real time before changing the URL, so the screen view is handled while
        // only the unreachable address is set.
        Thread.sleep(1500);

        YahooAnalyticsSuite.baseUrl = server.baseUrl();
        // The event is logged only after the switch. The one request then holds both logs, the
        // screen view at index 0 and the event at index 1.
        logger.logEvent("video", "play", "v1", 1);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to five seconds for the first request; if none arrives, get(0) below throws.
        while (server.requests().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        JSONArray logs = new JSONArray(server.requests().get(0).body);
        assertEquals(2, logs.length());
        JSONObject screenView = logs.getJSONObject(0);
        assertEquals("tracking-1", screenView.getString("tid"));
        assertEquals("screenview", screenView.getJSONObject("log").getString("ht"));
        assertEquals("player", screenView.getJSONObject("log").getString("sn"));
        assertTrue(screenView.getJSONObject("log").toString().contains("login"));
        assertEquals("play", logs.getJSONObject(1).getJSONObject("log").getString("ea"));
    }

    @Test
    public void aBufferedLogThatIsNotJsonDoesNotHoldBackLaterLogs() throws Exception {
        YahooAnalyticsSuite.baseUrl = server.baseUrl();
        Logger logger = YahooAnalytics.getInstance(RuntimeEnvironment.getApplication()).newLogger("tracking-1");
        // This raw string enters the buffer through the suite directly, without Logger building
        // any JSON.
        YahooAnalyticsSuite.getInstance().send("tracking-1", "event", "tracking-1", "not json");
        logger.logEvent("video", "play", "v1", 1);
        long end = System.currentTimeMillis() + 5000;
        while (server.requests().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        JSONArray logs = new JSONArray(server.requests().get(0).body);
        // A single entry: the non-JSON string is left out of the body, and the later event is
        // still sent.
        assertEquals(1, logs.length());
        assertEquals("play", logs.getJSONObject(0).getJSONObject("log").getString("ea"));
    }
}
