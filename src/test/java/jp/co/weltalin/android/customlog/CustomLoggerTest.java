/*
 * Exercises the custom log SDK end to end against a local HTTP server whose address goes into the
 * static Config.baseUrl before each test. CustomLogger, CustomLogSender and CustomLogAnalytics
 * produce events, clicks, views, page-in times and session logs. Each test then polls the server's
 * recorded request bodies through awaitLog until a matching log appears, failing after five
 * seconds. The logger is a process-wide singleton that is started only once, with hierarchy id
 * 2080, so every test runs on that same started instance. The EI cookie test brings up a second
 * server for page-view requests through PvRequestThread.baseUrl and restores that field
 * afterwards.
 */
package jp.co.weltalin.android.customlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.CookieManager;

import java.time.Duration;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import jp.co.weltalin.customlogpv.lib.PvRequestThread;
import standin.LogStandIn;
import standin.PageViewStandIn;
import standin.StandInServer;
import unnamed.Config;

/**
 * The SDK on its own: GyaoApplication's start would already start the logger and ask for an EI cookie. The named
 * package holds no class: it only keys the class to a sandbox of its own, apart from app tests that start the
 * logger, add session observers to the process lifecycle and leave activities started.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class, instrumentedPackages = "sandbox.customlog")
public class CustomLoggerTest {

    /**
     * Created in setUp and stopped in tearDown, so each test has its own server; awaitLog scans
     * only this server's recorded requests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new LogStandIn());
        // Config.baseUrl is static and outlives the test, so every test points it at its own new
        // server here, and tearDown clears it again.
        Config.baseUrl = server.baseUrl();
        // The logger is started once per process, as the app does.
        if (!CustomLogger.getInstance().isStarted()) {
            Properties properties = new Properties();
            // The tests read this value back as the number 2080 in the hierarchy_id field of event
            // and click logs.
            properties.setProperty(CustomLogger.CONFIG_KEY_APP_HIERARCHYID, "2080");
            // Asserting the result makes a failed start fail setUp at once, instead of surfacing
            // later as a five-second timeout in awaitLog.
            assertTrue(CustomLogger.getInstance().start(RuntimeEnvironment.getApplication(), properties));
        }
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the static URL after the server stops means no later code is left pointing at
        // this test's closed port.
        Config.baseUrl = null;
    }

    @Test
    public void eventsAreBufferedAndSentWithPageAndCommonData() throws Exception {
        CustomLogger logger = CustomLogger.getInstance();
        assertTrue(logger.setValueToCommonData("service", "gyao"));
        CustomLogPageData page = new CustomLogPageData();
        page.put("pagetype", "player");
        assertTrue(logger.logEvent("play", page));
        // logEvent only buffers the event; flush is what sends it, so without this call awaitLog
        // would wait out its five seconds.
        assertTrue(logger.flush());

        // awaitLog(String) matches on page._cl_action, so the action given to logEvent is expected
        // inside the page object alongside the page's own keys such as pagetype.
        JSONObject log = awaitLog("play");
        assertEquals("event", log.getString("type"));
        assertEquals(2080, log.getLong("hierarchy_id"));
        assertEquals("play", log.getJSONObject("page").getString("_cl_action"));
        assertEquals("player", log.getJSONObject("page").getString("pagetype"));
        assertEquals("gyao", log.getJSONObject("common").getString("service"));
    }

    @Test
    public void eiCookieIsGeneratedAndSyncedToTheWebView() throws Exception {
        StandInServer pageViews = new StandInServer(new PageViewStandIn());
        PvRequestThread.baseUrl = pageViews.baseUrl();
        try {
            CustomLogEICookieManager manager = new CustomLogEICookieManager(RuntimeEnvironment.getApplication());
            // StringBuffer is synchronized, so the listener's appends and the polling loop's reads
            // below do not race.
            StringBuffer events = new StringBuffer();
            manager.setCustomLogEICookieManagerListener(new CustomLogEICookieManagerListener() {
                @Override
                public void onGenerateStart() {
                    events.append("start ");
                }

                @Override
                public void onGenerateSuccess() {
                    events.append("success");
                }

                @Override
                public void onGenerateFail(CustomLogEICookieManagerErrorInfo errorInfo) {
                    events.append("fail");
                }
            });
            manager.generateEICookie();
            long end = System.currentTimeMillis() + 5000;
            // The loop ends once the text ends in success or fail, or after five seconds; idling
            // the main looper each round lets callbacks posted to it run.
            while (!events.toString().matches(".*(success|fail)") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            // The exact text "start success" requires the start callback first and only once,
            // followed by success and no failure.
            assertEquals("start success", events.toString());
            String eiCookie = manager.getEICookie();
            assertTrue(eiCookie.length() > 1);
            // A no-page-view request stops after the lookup: no beacon.
            assertEquals(1, pageViews.requests().size());
            // After syncing, the WebView cookie store must hold the generated value as B=<value>
            // for the pvlog host.
            manager.startEICookieSync();
            assertTrue(CookieManager.getInstance().getCookie("https://pvlog.example").contains("B=" + eiCookie));
        } finally {
            // The finally block stops the page-view server and clears the static
            // PvRequestThread.baseUrl even when an assertion above fails.
            pageViews.stop();
            PvRequestThread.baseUrl = null;
        }
    }

    @Test
    public void senderLogsClicksAndViewsWithTheirLinkModules() throws Exception {
        CustomLogSender sender = new CustomLogSender(RuntimeEnvironment.getApplication(), "", "2080");
        sender.logClick("nav", "top", "1");
        CustomLogList<CustomLogMap> modules = new CustomLogList<>();
        // The creator builds one module named nav with two links: top at position 1, and search
        // with no position. The view log carries this module as links[0], with a links array of
        // length 2.
        modules.add(new CustomLogLinkModuleCreator("nav").addLinks("top", "1").addLinks("search").get());
        sender.logView("home", modules);
        // The sender's logs are sent by flushing the CustomLogger singleton, as the assertions
        // below rely on.
        CustomLogger.getInstance().flush();

        // Click and view logs are told apart by their top-level type field rather than by
        // _cl_action, so this uses the matcher overload of awaitLog.
        JSONObject click = awaitLog(log -> "click".equals(log.optString("type")));
        assertEquals(2080, click.getLong("hierarchy_id"));
        assertEquals("nav", click.getJSONObject("params").getString("_cl_module"));
        assertEquals("top", click.getJSONObject("params").getString("_cl_link"));
        assertEquals("1", click.getJSONObject("params").getString("_cl_position"));
        JSONObject view = awaitLog(log -> "view".equals(log.optString("type")));
        JSONObject module = view.getJSONArray("links").getJSONObject(0);
        assertEquals("nav", module.getString("_cl_module"));
        assertEquals(2, module.getJSONArray("links").length());
        assertEquals("search", module.getJSONArray("links").getJSONObject(1).getString("_cl_link"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "ar")
    public void pageInTimeIsSentInAsciiDigitsOnAnArabicDevice() throws Exception {
        new CustomLogSender(RuntimeEnvironment.getApplication(), "", "2080").logPageIn();
        CustomLogger.getInstance().flush();

        String viewTime = awaitLog("p_viewtime").getJSONObject("page").getString("viewtime");
        // The regex admits only a # followed by ASCII digits, a dot and three digits, e.g.
        // #12.345; the value itself doubles as the failure message.
        assertTrue(viewTime, viewTime.matches("#[0-9]+\\.[0-9]{3}"));
    }

    @Test
    public void lifecycleProviderCountsTheUserAndLogsTheSession() throws Exception {
        // The manifest's provider was attached to the Application at process start, as the system does.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        JSONObject count = awaitLog("yssensanalytics_usercount");
        assertEquals("app", count.getJSONObject("page").getString("__type"));
        assertTrue(count.getJSONObject("page").has("__dret"));

        // Stopping the only started activity must produce the session log, with "1" in __atvty.
        activity.stop();
        JSONObject session = awaitLog("yssensanalytics_session");
        assertEquals("1", session.getJSONObject("page").getString("__atvty"));
    }

    @Test
    public void aSessionIsLoggedWithItsSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A background task's session: the app's own user count is left to the lifecycle case.
        CustomLogAnalytics.sessionActive(app, CustomLogAnalytics.SENDER_TYPE_BGTASK, "");
        // The session has begun once its user is counted.
        awaitLog("yssensanalytics_usercount");
        // idleFor advances the main looper's simulated clock by three seconds without real
        // waiting, and the session log must report that span as __sec "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        CustomLogAnalytics.sessionInactive(app, CustomLogAnalytics.SENDER_TYPE_BGTASK, "");
        JSONObject session = awaitLog("yssensanalytics_session");
        assertEquals("bgtask", session.getJSONObject("page").getString("__type"));
        assertEquals("3", session.getJSONObject("page").getString("__sec"));
    }

    /** The first log of the given event that reached the endpoint. */
    private JSONObject awaitLog(String event) throws Exception {
        // optString returns an empty string when _cl_action is missing, so such logs never match a
        // non-empty event. getJSONObject throws if a log has no page object, and that exception
        // escapes awaitLog.
        return awaitLog(log -> event.equals(log.getJSONObject("page").optString("_cl_action")));
    }

    /**
     * Works like a predicate but may throw, so matchers can call JSONObject's throwing getters
     * directly.
     */
    private interface LogMatcher {
        boolean matches(JSONObject log) throws Exception;
    }

    /** The first log that reached the endpoint and matches. */
    private JSONObject awaitLog(LogMatcher matcher) throws Exception {
        // Every round rescans all recorded requests from the start, so the first match is taken in
        // the order requests() lists them.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            for (StandInServer.Request request : server.requests()) {
                // Each request body must parse as a JSON array of logs; any other body throws
                // JSONException and ends the wait.
                JSONArray logs = new JSONArray(request.body);
                for (int i = 0; i < logs.length(); i++) {
                    if (matcher.matches(logs.getJSONObject(i))) {
                        return logs.getJSONObject(i);
                    }
                }
            }
            Thread.sleep(20);
        }
        // Reached only after five seconds with no match.
        throw new AssertionError("no matching log");
    }
}
