/*
 * Runs the Approach SDK under Robolectric against a local StandInServer whose host and port go
 * into the SDK's properties. setApproach reads a JSON object from a view intent's mdl query
 * parameter. historyBack then opens that object's "done" link. A registered deferred deep link is
 * fetched back and opened together with the advertising id. Each test recreates the SDK singletons
 * and the server, so requests() counts only that test's traffic.
 */
package jp.co.weltalin.approach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;


import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ApproachStandIn;
import standin.ShadowAdvertisingIdClient;
import standin.StandInServer;

/**
 * Robolectric has to instrument the Play services identifier package, or ShadowAdvertisingIdClient
 * would not replace the ad-id client there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class,
        instrumentedPackages = "com.google.android.gms.ads.identifier")
public class ApproachTest {


    private StandInServer server;
    private Approach approach;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new ApproachStandIn());
        app = RuntimeEnvironment.getApplication();
        Properties properties = new Properties();
        properties.setProperty(ApproachConfiguration.CONFIG_KEY_APPID, "test-app-id");
        properties.setProperty(ApproachConfiguration.CONFIG_KEY_API_HOST, server.hostAndPort());
        // The SDK and its deferred service take their application and properties on their first use in the process
        // only: each test starts them anew.
        Approach.instance.context = null;
        DeferredService.instance.context = null;
        approach = Approach.getInstance(app, properties);
        // Set after getInstance has taken the properties, so the SDK reaches the local server over
        // plain http.
        Approach.getConfig().protocol = "http://";
    }

    @After
    public void tearDown() {
        // Stops the server so that the next setUp starts a fresh one with an empty request list.
        server.stop();
    }

    @Test
    public void setApproachRecordsTheInboundLink() {
        // The whole JSON is URL-encoded into mdl. Its dlid is stored under both ap_dlid and
        // ap_dlidi, and setApproach returns true.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("yjgyao://top?mdl=" + Uri.encode("{\"dlid\":\"dl-1\",\"is_deferred\":\"1\"}")));

        assertTrue(approach.setApproach(intent));
        assertEquals("dl-1", approach.getDeeplinkIds().get("ap_dlid"));
        assertEquals("dl-1", approach.getDeeplinkIds().get("ap_dlidi"));
        // A view intent without mdl is not recorded, and setApproach returns false.
        assertFalse(approach.setApproach(new Intent(Intent.ACTION_VIEW, Uri.parse("yjgyao://top"))));
    }

    @Test
    public void historyBackOpensTheDoneLinkWithItsQueryIntact() {
        // The done link is encoded twice, once here and once inside mdl. The test checks that the
        // encoded '&' still splits nothing, and that "x==" keeps its '=' signs after historyBack
        // reopens the link.
        String done = "yjgyao://search/keyword?q=" + Uri.encode("a&b") + "&t=x==";
        approach.setApproach(new Intent(Intent.ACTION_VIEW,
                Uri.parse("yjgyao://top?mdl=" + Uri.encode("{\"done\":\"" + done + "\"}"))));

        // historyBack needs a live Activity. The Intent it starts is recorded on the shadow
        // application, not actually launched.
        assertTrue(approach.historyBack(Robolectric.buildActivity(Activity.class).setup().get()));
        Uri opened = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("a&b", opened.getQueryParameter("q"));
        assertEquals("x==", opened.getQueryParameter("t"));
    }

    @Test
    public void deferredDeepLinkIsFetchedAndOpened() throws Exception {
        // Registration sends one request. The wait makes sure the server has it before the fetch
        // becomes request index 1.
        approach.deferredService.register("yjgyao://player?id=v1", app.getPackageName());
        waitFor(() -> server.requests().size() == 1);

        AtomicReference<Uri> opened = new AtomicReference<>();
        approach.execDeferredDeepLinking(null, 3600, new ApproachDeferredListener() {
            @Override
            public boolean onSuccess(Uri deeplinkUri) {
                opened.set(deeplinkUri);
                return true;
            }

            @Override
            public void onNoMatch() {
            }

            @Override
            public void onError(Exception exception) {
            }
        });
        // The match comes back on another thread, so the test polls until the shadow application
        // records the started activity.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals(Uri.parse("yjgyao://player?id=v1"), opened.get());
        assertEquals(Uri.parse("yjgyao://player?id=v1"), shadowOf(app).getNextStartedActivity().getData());
        // Request 0 is the registration. The fetch carries the id that ShadowAdvertisingIdClient
        // supplies, in its idfa query parameter.
        assertEquals("ad-id-1", server.requests().get(1).query.get("idfa"));
    }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, so a timeout shows up as a
     * failure in the asserts that follow.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
