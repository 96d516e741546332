/*
 * Checks MFN experiment subscription against a local AB-test server reached through MFNManager's
 * custom API URL. subscribe hands a list of experiment ids to MFN.subscribe and idles the main
 * looper until the callback delivers the finished ids, failing after five seconds. Bucket ids are
 * then read back through MFN.experiment and MFN.getMtestId. tearDown resets the URL and clears
 * MFNCacheManager so cached buckets do not reach the next test.
 */
package jp.co.weltalin.android.mfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AbTestStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MFNTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(new AbTestStandIn());
        // The experiment path is appended to the server's base URL; tearDown resets it to an empty
        // string.
        MFNManager.setCustomApiUrl(server.baseUrl() + "/v1/experiment");
        context = RuntimeEnvironment.getApplication();
        MFN.setUserId("user_1");
    }

    @After
    public void tearDown() {
        server.stop();
        MFNManager.setCustomApiUrl("");
        MFNCacheManager.clearAll(context);
    }

    @Test
    public void subscribeFetchesTheBucketsAndHandsThemOn() throws Exception {
        MFN.setAppid("test-app");

        List<String> finished = subscribe(Arrays.asList("exp_a", "exp_b"));

        assertEquals(Arrays.asList("exp_a", "exp_b"), finished);
        String bucket = MFN.experiment(context, "exp_a").execute().getBucketId();
        assertTrue(bucket.equals("A") || bucket.equals("B"));
        // The app id reaches the server in the user-agent header, prefixed with "Yahoo AppID: ".
        assertEquals("Yahoo AppID: test-app", server.requests().get(0).headers.get("user-agent"));
        // getMtestId joins id=bucket pairs with &. The ids are passed as exp_b, exp_a, yet exp_a
        // comes first in the expected text, so the output does not follow argument order.
        assertEquals("exp_a=" + bucket + "&exp_b=" + MFN.experiment(context, "exp_b").execute().getBucketId(),
                MFN.getMtestId(context, Arrays.asList("exp_b", "exp_a")));
    }

    @Test
    public void refusedRequestStillAnswersTheSubscriberWithoutBuckets() throws Exception {
        // With no app id, exactly one request still goes out, the subscriber still gets its ids,
        // and nothing is cached for exp_c.
        MFN.appId = null;

        List<String> finished = subscribe(Arrays.asList("exp_c"));

        assertEquals(Arrays.asList("exp_c"), finished);
        assertEquals(1, server.requests().size());
        assertNull(MFNCacheManager.getCache(context, "exp_c", Env.Production));
    }

    private List<String> subscribe(List<String> ids) throws InterruptedException {
        AtomicReference<List<String>> finished = new AtomicReference<>();
        // finished::set stores whatever list the callback receives; a null list would read as no
        // answer and fail after the timeout.
        MFN.subscribe(context, ids, finished::set);
        long end = System.currentTimeMillis() + 5000;
        while (finished.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(finished.get());
        return finished.get();
    }
}
